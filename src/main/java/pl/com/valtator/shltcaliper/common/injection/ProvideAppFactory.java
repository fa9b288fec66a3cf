package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.NotApp;

public final class ProvideAppFactory implements a.a.b_2<NotApp> {
  private final AppModule module;

  public ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotApp a() {
    return provideApp();
  }

  /**
   * Returns the application held by AppModule, the same object on every call.
   */
  public NotApp provideApp() {
    return a.a.c_2.a(module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<NotApp> create(AppModule module) {
    return new ProvideAppFactory(module);
  }
}
