/*
 * Puts an already built HeightMeasureViewModel into a HeightMeasureFragment's viewModel field by
 * direct assignment.
 */
package pl.com.valtator.shltcaliper.common.measure;

public final class MeasureFieldSetter {

    public static void injectMeasure(HeightMeasureFragment fragment,
                                     HeightMeasureViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
