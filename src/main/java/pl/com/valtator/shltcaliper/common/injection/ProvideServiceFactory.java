package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.ui.HeaderViewModel;
import pl.com.valtator.shltcaliper.account.AccountManager;

/**
 * Builds the HeaderViewModel from the account manager and the application.
 */
public final class ProvideServiceFactory implements a.a.b_2<HeaderViewModel> {
  private final AppModule module;
  private final javax.a.a_2<AccountManager> accountManagerProvider;
  private final javax.a.a_2<NotApp> appProvider;

  public ProvideServiceFactory(AppModule module, javax.a.a_2<AccountManager> accountManagerProvider, javax.a.a_2<NotApp> appProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public HeaderViewModel a() {
    return provideService();
  }

  /**
   * Both the AccountManager and the app are read from their providers on each call, and AppModule
   * builds a new HeaderViewModel each time.
   */
  public HeaderViewModel provideService() {
    return a.a.c_2.a(module.provideService(accountManagerProvider.a(), appProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<HeaderViewModel> create(AppModule module, javax.a.a_2<AccountManager> accountManagerProvider, javax.a.a_2<NotApp> appProvider) {
    return new ProvideServiceFactory(module, accountManagerProvider, appProvider);
  }
}
