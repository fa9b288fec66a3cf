/*
 * Turns caliper readings into stored Wood records. Each value from the presenter arrives in
 * onValue, which shows it and saves at once. saveMeasurement pulls the rest of the form through
 * the MeasureFormView set by the fragment. It rejects numbers already stored, builds a Wood with
 * converted units and computed volume, and adds it to the controller. display and count are
 * observable fields for the layout binding.
 */
package pl.com.valtator.shltcaliper.measure

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableInt
import java.util.Date
import pl.com.valtator.shltcaliper.account.LoadingState
import pl.com.valtator.shltcaliper.account.MeasureController
import pl.com.valtator.shltcaliper.common.CommonUtils
import pl.com.valtator.shltcaliper.common.frame.FrameListener
import pl.com.valtator.shltcaliper.common.measure.showToast
import pl.com.valtator.shltcaliper.common.model.Constants
import pl.com.valtator.shltcaliper.common.model.Unit
import pl.com.valtator.shltcaliper.common.model.Wood
import pl.com.valtator.shltcaliper.common.model.isBlock

/**
 * This class is delegate for operating on data like (calculating volume,
 * converting units, save measurement, reading changed value from bluetooth device)...
 */
class MeasureModel(
    val dm: MeasureController,
    private val stateManager: LoadingState,
    private val context: Context,
    private val soundModel: VolumeController
) : FrameListener {

    /**
     * Holds a reference from setView in onStart to clearView in onStop. While it is null,
     * saveMeasurement does nothing.
     */
    private var view: MeasureFormView? = null
    val display = ObservableField("0")
    /**
     * Counts the measurements this instance saved, incremented only after saveWood succeeds.
     */
    val count = ObservableInt(0)

    fun setView(view: MeasureFormView) {
        this.view = view
    }

    fun clearView() {
        view = null
    }

    val unit: Unit
        get() {
            return dm.unit
        }

    fun setSoundButtonVisible(visible: Boolean) {
        soundModel.soundOnState.set(visible)
    }

    fun saveMeasurement() {
        // With no view, an unreadable form or a number already used, nothing is saved and the
        // count and sound stay unchanged.
        val p = view?.readMeasure()
        p?.let {
            if (saveWood(p)) {
                count.set(count.get() + 1)
                soundModel.playSuccess()
            }
        }
    }

    private fun saveWood(p: Measurement): Boolean {
        if (dm.woodExists(p.nr)) {
            context.showToast("This measure number is already exist")
            return false
        } else {
            // Records the accepted number in the controller before the record is built.
            dm.setNr(p.nr)
            val wood = Wood()
            wood.areaCode = p.areaCode
            wood.setSpecies(dm.speciesName)
            wood.setSortyment(dm.selectedSortyment.name)
            wood.nr = p.nr
            // Calliper readings in CAL are multiplied into cm. Any other unit is stored as
            // entered.
            val diameter = if (unit == Unit.CAL) p.diameter * Constants.CAL_CM_MULTIPLIER else p.diameter
            wood.diameter = diameter
            // Block assortments need the width. Cylinders use only diameter and height.
            val volume = if (dm.selectedSortyment.thicknessType.isBlock()) {
                // Width and height are stored scaled by 100. blockVolume receives the diameter
                // divided by 100, so a 25 cm diameter is passed as 0.25.
                wood.width = p.width!! * 100
                CommonUtils.blockVolume(p.height, p.width!!, diameter / 100)
            } else {
                CommonUtils.cylinderVolume(diameter, p.height)
            }
            wood.thickness = volume
            wood.height = p.height * 100
            wood.createdAt = Date()
            dm.addWood(wood)
        }
        return true
    }

    override fun onValue(value: Float) {
        // The display shows the value even if the save that follows is rejected.
        display.set(value.toString())
        saveMeasurement()
    }

    override fun onText(text: String?) {

    }

    override fun onFrameError() {

    }
}
