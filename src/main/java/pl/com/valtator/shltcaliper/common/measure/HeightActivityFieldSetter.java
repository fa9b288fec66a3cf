/*
 * Assigns the view model and account manager straight into HeightMeasureActivity's fields, so
 * those fields must be reachable from this package.
 */
package pl.com.valtator.shltcaliper.common.measure;

import pl.com.valtator.shltcaliper.account.AccountManager;

public final class HeightActivityFieldSetter {
    public static void setSettings(HeightMeasureActivity activity,
                                   MeasureViewModel measureViewModel) {
        activity.model = measureViewModel;
    }

    public static void setSensor(HeightMeasureActivity activity,
                                 AccountManager accountManager) {
        // The trialManager field is set here despite the method name.
        activity.trialManager = accountManager;
    }
}
