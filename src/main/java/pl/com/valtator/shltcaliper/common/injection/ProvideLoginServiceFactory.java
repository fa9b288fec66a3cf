/*
 * Builds a LoginModel from the module each time get is called. The AccountManager is pulled from
 * the provider at that moment, not when the factory is constructed. Because the provider passed in
 * is the component's cached one, every LoginModel wraps the same account manager.
 */
package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.AccountManager;
import pl.com.valtator.shltcaliper.login.LoginModel;

public final class ProvideLoginServiceFactory implements dagger.internal.Factory<LoginModel> {
  private final AppModule module;
  private final javax.inject.Provider<AccountManager> accountManagerProvider;

  public ProvideLoginServiceFactory(AppModule module, javax.inject.Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LoginModel get() {
    return provideLoginService();
  }

  public LoginModel provideLoginService() {
    // accountManagerProvider.get runs before the module is called, so any first-time creation of
    // the account manager and its dependencies happens here.
    return dagger.internal.Preconditions.checkNotNull(module.provideLoginService(accountManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<LoginModel> create(AppModule module, javax.inject.Provider<AccountManager> accountManagerProvider) {
    return new ProvideLoginServiceFactory(module, accountManagerProvider);
  }
}
