/*
 * Assigns a MeasureViewModel to a MeasureModeDialog's model field, which must be reachable from
 * this package.
 */
package pl.com.valtator.shltcaliper.common.measure.settings;

import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel;

public final class MeasureModeDialogFieldSetter {
    public static void setModel(MeasureModeDialog dialog,
                                MeasureViewModel model) {
        dialog.model = model;
    }
}
