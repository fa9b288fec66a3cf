package pl.com.valtator.shltcaliper.login;

import pl.com.valtator.shltcaliper.account.AccountManager;

@SuppressWarnings("unchecked") public final class SplashActivityInjector {
  /**
   * Writes host.rm directly, so that field must stay visible within this package.
   */
  public static void inject(SplashActivity host, AccountManager value) {
    host.rm = value;
  }
}
