package pl.com.valtator.shltcaliper.export;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;

/**
 * Assigns dependencies straight into ExportFragment's fields, so those fields must stay reachable
 * from this package.
 */
public final class AppComponentSetters {

  public static void setStore(ExportFragment instance, WoodRepository store) {
    instance.dbManager = store;
  }

  public static void setCatalog(ExportFragment instance, MeasureController catalog) {
    instance.dataManager = catalog;
  }

  public static void setPreferences(ExportFragment instance, LoadingState settings) {
    instance.settings = settings;
  }
}
