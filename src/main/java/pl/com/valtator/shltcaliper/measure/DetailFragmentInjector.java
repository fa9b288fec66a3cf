/*
 * Two separate setters fill ParamsFragment's fields: the MeasureController goes into dataManager
 * and the AccountManager into rm. Each setter can be called on its own.
 */
package pl.com.valtator.shltcaliper.measure;

import pl.com.valtator.shltcaliper.account.AccountManager;
import pl.com.valtator.shltcaliper.account.MeasureController;

@SuppressWarnings("unchecked") public final class DetailFragmentInjector {
  public static void injectService(ParamsFragment host, MeasureController value) {
    host.dataManager = value;
  }

  public static void injectStore(ParamsFragment host, AccountManager value) {
    host.rm = value;
  }
}
