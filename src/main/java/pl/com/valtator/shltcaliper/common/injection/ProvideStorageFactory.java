package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.LoadingState;

public final class ProvideStorageFactory implements a.a.b_2<LoadingState> {
  private final AppModule module;

  public ProvideStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LoadingState a() {
    return provideStorage();
  }

  /**
   * AppModule returns a new LoadingState per call, so this factory on its own yields no shared
   * instance.
   */
  public LoadingState provideStorage() {
    return a.a.c_2.a(module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<LoadingState> create(AppModule module) {
    return new ProvideStorageFactory(module);
  }
}
