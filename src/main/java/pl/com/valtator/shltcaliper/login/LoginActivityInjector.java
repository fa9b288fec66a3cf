/*
 * Assigns the given LoginModel straight into the activity's model field.
 */
package pl.com.valtator.shltcaliper.login;

@SuppressWarnings("unchecked") public final class LoginActivityInjector {
  public static void inject(LoginActivity host, LoginModel value) {
    host.model = value;
  }
}
