package pl.com.valtator.shltcaliper.settings;

import pl.com.valtator.shltcaliper.account.MeasureController;

/**
 * Sets the package-visible dataManager field on SettingsFragment.
 */
public final class SortymentInjector {
     public static void injectPresenter(SettingsFragment target, MeasureController presenter) {
          target.dataManager = presenter;
     }

}
