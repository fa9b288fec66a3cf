package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.AccountManager;
import pl.com.valtator.shltcaliper.login.LoginModel;

public final class ProvideLoginServiceFactory implements a.a.b_2<LoginModel> {
  private final AppModule module;
  private final javax.a.a_2<AccountManager> accountManagerProvider;

  public ProvideLoginServiceFactory(AppModule module, javax.a.a_2<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LoginModel a() {
    return provideLoginService();
  }

  /**
   * Reads the AccountManager from its provider on each call and wraps it in a new LoginModel. No
   * instance is reused by this factory itself.
   */
  public LoginModel provideLoginService() {
    return a.a.c_2.a(module.provideLoginService(accountManagerProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<LoginModel> create(AppModule module, javax.a.a_2<AccountManager> accountManagerProvider) {
    return new ProvideLoginServiceFactory(module, accountManagerProvider);
  }
}
