package pl.com.valtator.shltcaliper.common.measure.settings;

import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel;

public final class SettingsFieldSetter {
    public static void setSettings(MeasureModeDialog dialog,
                                   MeasureViewModel model) {
        // Writes the dialog field directly, so it must stay package-visible.
        dialog.model = model;
    }
}
