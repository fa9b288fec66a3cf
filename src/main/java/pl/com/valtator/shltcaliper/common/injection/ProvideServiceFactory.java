/*
 * Creates the HeaderViewModel from the account manager and the application object. Both are read
 * from their providers only when get runs, so constructing the factory builds nothing. Argument
 * order matters: the module takes the account manager first and the app second, matching the
 * constructor here.
 */
package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.ui.HeaderViewModel;
import pl.com.valtator.shltcaliper.account.AccountManager;

public final class ProvideServiceFactory implements dagger.internal.Factory<HeaderViewModel> {
  private final AppModule module;
  private final javax.inject.Provider<AccountManager> accountManagerProvider;
  private final javax.inject.Provider<NotApp> appProvider;

  public ProvideServiceFactory(AppModule module, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<NotApp> appProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public HeaderViewModel get() {
    return provideService();
  }

  public HeaderViewModel provideService() {
    // Getting the account manager first can pull in the database refs, preferences and Firebase
    // instance if none of them has been built yet. A null result throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideService(accountManagerProvider.get(), appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<HeaderViewModel> create(AppModule module, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<NotApp> appProvider) {
    return new ProvideServiceFactory(module, accountManagerProvider, appProvider);
  }
}
