/*
 * Observable flags and resource ids bound by the measure layout, plus the current stage of the
 * measure flow. reset returns the stage to DISTANCE and hides the four toggled views.
 * toggleDistanceMode swaps the icon, hint and title between the distance set and the steps set.
 * The mode is read back from stepSrcId, so the icon id decides it.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import pl.com.valtator.shltcaliper.R

/**
 * Consists of multiple flags required with the measure flow.
 */
class MeasureUiState(
    var measureState: MeasureStage = MeasureStage.DISTANCE,
    val showDistanceSetUp: ObservableBoolean = ObservableBoolean(),
    val showMainInfoBtn: ObservableBoolean = ObservableBoolean(),
    val showDistanceControls: ObservableBoolean = ObservableBoolean(),
    val stepSrcId: ObservableInt = ObservableInt(R.drawable.ic_steps),
    val showSaveBtn: ObservableBoolean = ObservableBoolean(),
    val distanceHintId: ObservableInt = ObservableInt(R.string.distance_to_tree),
    val treeDistTitle: ObservableInt = ObservableInt(R.string.tree_distance_title)
) {

    /**
     * The mode ids are left untouched, so a chosen steps mode survives a reset.
     */
    fun reset() {
        measureState = MeasureStage.DISTANCE
        showDistanceControls.set(false)
        showMainInfoBtn.set(false)
        showDistanceSetUp.set(false)
        showSaveBtn.set(false)
    }

    fun toggleDistanceMode() {
        if (isDistanceMode()) {
            stepSrcId.set(R.drawable.ic_nature)
            distanceHintId.set(R.string.steps_to_tree)
            treeDistTitle.set(R.string.tree_steps_title)
        } else {
            stepSrcId.set(R.drawable.ic_steps)
            distanceHintId.set(R.string.distance_to_tree)
            treeDistTitle.set(R.string.tree_distance_title)
        }
    }

    fun isDistanceMode(): Boolean {
        return stepSrcId.get() == R.drawable.ic_steps
    }
}
