/*
 * Stores a MeasureViewModel in HeightSettingsActivity's countModel field; setSettings does this
 * single assignment and nothing else.
 */
package pl.com.valtator.shltcaliper.common.measure.settings;

import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel;

public final class SettingsActivityFieldSetter {
    public static void setSettings(HeightSettingsActivity activity,
                                   MeasureViewModel measureViewModel) {
        activity.countModel = measureViewModel;
    }
}
