/*
 * Produces the default SharedPreferences for the application object, fetching the app from its
 * provider on each get. The component caches both this result and the app, so the database refs
 * and the measure settings model share one preferences object.
 */
package pl.com.valtator.shltcaliper.common.injection;

import android.content.SharedPreferences;

import pl.com.valtator.shltcaliper.NotApp;

public final class ProvidePreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
  private final AppModule module;
  private final javax.inject.Provider<NotApp> appProvider;

  public ProvidePreferencesFactory(AppModule module, javax.inject.Provider<NotApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences();
  }

  public SharedPreferences providePreferences() {
    // If the provider returns null, it reaches PreferenceManager as is. A null result from the
    // module becomes NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(module.providePreferences(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SharedPreferences> create(AppModule module, javax.inject.Provider<NotApp> appProvider) {
    return new ProvidePreferencesFactory(module, appProvider);
  }
}
