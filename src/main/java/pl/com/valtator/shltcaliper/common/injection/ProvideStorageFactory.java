/*
 * Wraps AppModule.provideStorage as a Factory. Each get makes a new LoadingState, so the single
 * shared state comes only from the component's DoubleCheck wrapper.
 */
package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.LoadingState;

public final class ProvideStorageFactory implements dagger.internal.Factory<LoadingState> {
  private final AppModule module;

  public ProvideStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoadingState get() {
    return provideStorage();
  }

  public LoadingState provideStorage() {
    // Guards against a null state with NullPointerException and the standard message.
    return dagger.internal.Preconditions.checkNotNull(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LoadingState> create(AppModule module) {
    return new ProvideStorageFactory(module);
  }
}
