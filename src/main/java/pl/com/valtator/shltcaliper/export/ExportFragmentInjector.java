/*
 * Hands an ExportFragment its WoodRepository, MeasureController and LoadingState by assigning its
 * fields directly from static methods. Each call overwrites the previous value and checks nothing
 * for null.
 */
package pl.com.valtator.shltcaliper.export;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class ExportFragmentInjector {

  public static void injectDbManager(ExportFragment instance, WoodRepository store) {
    instance.dbManager = store;
  }

  public static void injectDataManager(ExportFragment instance, MeasureController catalog) {
    instance.dataManager = catalog;
  }

  public static void injectUpdateState(ExportFragment instance, LoadingState updateState) {
    instance.updateState = updateState;
  }
}
