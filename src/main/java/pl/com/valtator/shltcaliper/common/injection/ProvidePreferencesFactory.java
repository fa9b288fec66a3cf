package pl.com.valtator.shltcaliper.common.injection;

import android.content.SharedPreferences;

import pl.com.valtator.shltcaliper.NotApp;

public final class ProvidePreferencesFactory implements a.a.b_2<SharedPreferences> {
  private final AppModule module;
  private final javax.a.a_2<NotApp> appProvider;

  public ProvidePreferencesFactory(AppModule module, javax.a.a_2<NotApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences a() {
    return providePreferences();
  }

  /**
   * AppModule opens the default SharedPreferences of the app passed here, read from appProvider on
   * each call. The module's own app field is not used.
   */
  public SharedPreferences providePreferences() {
    return a.a.c_2.a(module.providePreferences(appProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<SharedPreferences> create(AppModule module, javax.a.a_2<NotApp> appProvider) {
    return new ProvidePreferencesFactory(module, appProvider);
  }
}
