/*
 * Adapts AppModule.getApp to Dagger's Factory interface. Each get asks the module again, and the
 * component wraps this factory in DoubleCheck so the value is fetched once.
 */
package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.NotApp;

public final class ProvideAppFactory implements dagger.internal.Factory<NotApp> {
  private final AppModule module;

  public ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotApp get() {
    return provideApp();
  }

  public NotApp provideApp() {
    // A null app from the module throws NullPointerException with this message instead of being
    // handed on to other factories.
    return dagger.internal.Preconditions.checkNotNull(module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<NotApp> create(AppModule module) {
    return new ProvideAppFactory(module);
  }
}
