/*
 * Sets a SettingsFragment's dataManager field by assigning the given MeasureController straight
 * into it.
 */
package pl.com.valtator.shltcaliper.settings;

import pl.com.valtator.shltcaliper.account.MeasureController;

public final class SettingsFragmentInjector {
     public static void injectDataManager(SettingsFragment target, MeasureController dataManager) {
          target.dataManager = dataManager;
     }

}
