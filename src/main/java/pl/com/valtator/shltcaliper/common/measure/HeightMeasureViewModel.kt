/*
 * Drives one height measurement from the angle readings of countModel. attach stores the result
 * callback and shows the distance setup. applyInput fixes the distance, picks the stage from
 * countModel.areaType and registers sensorListener, which then recomputes resultText and
 * measuredValue on every angle change. Flat areas go straight to FLAT_HEIGHT; other modes pass
 * through BOTTOM, where advance stores the lower angle, and then UP. save hands the measured
 * height to the callback, while reset or detach unregisters the listener and clears all values, so
 * applyInput must run again before new results appear.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.databinding.Observable
import android.databinding.ObservableDouble
import android.databinding.ObservableField
import android.databinding.ObservableInt
import java.util.concurrent.atomic.AtomicReference
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.AccountManager

class HeightMeasureViewModel(
    val countModel: MeasureViewModel,
    private val resourceManager: AccountManager
) {

    // region VIEW_VISIBILITY
    val uiState = MeasureUiState()

    // endregion
    val inputValue = AtomicReference<Double?>()

    /**
     * Holds the last positive height from sensorListener in cm; save needs both it and inputValue
     * to be non-null.
     */
    val measuredValue = AtomicReference<Double?>()
    /**
     * Holds the formatted distance, set once applyInput has run.
     */
    val heightText = ObservableField("")

    // calculated
    val bottomValue = ObservableDouble()
    /**
     * Shows a formatted length, an angle with a degree sign during BOTTOM, or "..." when no
     * positive height can be computed.
     */
    val resultText = ObservableField<String>("")

    val heightLabel = ObservableInt(R.string.height) // Height / Lower point

    /**
     * Only swaps the visible panels; the sensor listener is not registered until applyInput.
     */
    fun startMeasuring(){
        uiState.showDistanceControls.set(true)
        uiState.showDistanceSetUp.set(false)
    }

    fun applyInput(distance: Double? = null) {
        // In distance mode the entered value is multiplied by 100, so 12.5 becomes 1250; otherwise
        // it is a step count times stepLength, so 20 steps of 70 give 1400. A null distance falls
        // back to countModel.calculatedDistance.
        inputValue.set((if (uiState.isDistanceMode()) distance?.let { it * 100 } else distance?.let { it * countModel.stepLength.get() })
        ?: countModel.calculatedDistance.get())
        heightText.set(inputValue.get()?.let { formatLength(it) })
        uiState.showDistanceControls.set(false)

        uiState.showDistanceSetUp.set(false)

        // FLAT needs only one angle, so saving is offered at once; any other mode must first
        // record the lower point.
        if (countModel.areaType.get() == MeasureMode.FLAT) {
            uiState.measureState = MeasureStage.FLAT_HEIGHT
            uiState.showSaveBtn.set(true)
            heightLabel.set(R.string.height)
        } else {
            uiState.measureState = MeasureStage.BOTTOM
            heightLabel.set(R.string.lower_point)
            uiState.showMainInfoBtn.set(true)
        }
        // Only reset removes this registration, so results keep updating across stage changes
        // until then.
        countModel.angle.addOnPropertyChangedCallback(sensorListener)
    }

    /**
     * DISTANCE applies the calculated distance; BOTTOM keeps the current angle as bottomValue and
     * moves on to UP. Other stages ignore the call.
     */
    fun advance() {
        when (uiState.measureState) {
            // Called without a distance, applyInput takes countModel.calculatedDistance.
            MeasureStage.DISTANCE -> applyInput()
            MeasureStage.BOTTOM -> {
                // Fixes the angle at the moment of the call over the value sensorListener was
                // tracking, and the UP stage then uses it as the lower point.
                bottomValue.set(countModel.angle.get())
                uiState.measureState = MeasureStage.UP
                heightLabel.set(R.string.height)
                uiState.showMainInfoBtn.set(false)

                uiState.showSaveBtn.set(true)
            }
            else -> {

            }
        }
    }

    fun showDistanceSetup() {
        uiState.showDistanceSetUp.set(true)
    }

    fun detach() {
        // reset clears the listener first, so it is kept here and handed back to attach, which
        // restores the setup view.
        val callback = listener
        reset()
        uiState.reset()
        attach(callback)
    }

    private var listener: MeasureCallback? = null
    fun attach(callback: MeasureCallback?) {
        // A null callback keeps the current listener, so attach can also just show the setup panel
        // again.
        callback?.let { listener = it }
        uiState.showDistanceControls.set(false)

        uiState.showDistanceSetUp.set(true)
    }

    fun reset() {
        listener = null
        // Results stop updating until applyInput registers the callback again.
        countModel.angle.removeOnPropertyChangedCallback(sensorListener)
        inputValue.set(null)
        measuredValue.set(null)
        heightText.set("")
        resultText.set("")
        bottomValue.set(0.0)
        uiState.reset()

    }

    fun save() {
        val input = inputValue.get()
        val result = measuredValue.get()
        // Saving needs the FLAT_HEIGHT or UP stage plus both a distance and a result; anything
        // else reports can_not_save to the listener.
        if (uiState.measureState.isHeightStep() && input != null && result != null) {
            // The height is divided by 100 before formatting, so 1250 becomes 12.5.
            listener?.onHeightResult(formatValue(result / 100))
        } else {
            listener?.showError(R.string.can_not_save)
        }
    }

    // Updates the result for the current stage whenever the sensor value changes
    private val sensorListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // This assumes the callback is only registered on countModel.angle, an
            // ObservableDouble.
            val value = sender as ObservableDouble
            when (uiState.measureState) {
                MeasureStage.FLAT_HEIGHT -> {
                    inputValue.get()?.let { distance ->

                        val realHeight = calcTreeHeight(
                            value.get(), distance,
                            countModel.height.get()
                        )// height in [cm]
                        // TODO: check result for limited to int
                        val isOutOfRange =
                            realHeight < 0
                        // A negative height is clamped, so -35 is shown and stored as 0.
                        val height = (if (isOutOfRange) 0.0 else realHeight)
                        resultText.set(
                            formatLength(
                                height
                            )
                        )
                        measuredValue.set(height)
                    }
                }
                MeasureStage.BOTTOM -> {
                    // Shows the raw angle and keeps bottomValue following it until advance fixes
                    // the value and leaves BOTTOM.
                    resultText.set("${value.get()}°")// todo to strings
                    bottomValue.set(value.get())// save for later
                }
                MeasureStage.UP -> {
                    // RECESS and ELEVATION differ only in the solver. Both pass the device height,
                    // the lower angle, the distance and the current angle. Any other mode leaves
                    // the result untouched.
                    if (countModel.areaType.get() == MeasureMode.RECESS) {
                        inputValue.get()?.let {
                            // Height is passed in cm, as the distance. A null or non-positive result
                            // shows "..." and leaves measuredValue at its last value.
                            val height = solveQuadratic(
                                countModel.height.get().toDouble(),
                                bottomValue.get(),
                                it,
                                value.get()
                            )// height in [cm]
                            // TODO: check result for limited to int
                            if (height != null) {
                                if (height > 0) {
                                    resultText.set(
                                        formatLength(
                                            height
                                        )
                                    )
                                    measuredValue.set(height)
                                } else {
                                    resultText.set("...")
                                }
                            } else {
                                resultText.set("...")
                            }
                        } ?: resultText.set("...")
                    } else if (countModel.areaType.get() == MeasureMode.ELEVATION) {
                        inputValue.get()?.let {
                            // The result is handled the same way as in the RECESS branch.
                            val height = solveDistance(
                                countModel.height.get().toDouble(),
                                bottomValue.get(),
                                it,
                                value.get()
                            )// height in [cm]
                            // TODO: check result for limited to int
                            if (height != null) {
                                if (height > 0) {
                                    resultText.set(
                                        formatLength(
                                            height
                                        )
                                    )
                                    measuredValue.set(height)
                                } else {
                                    resultText.set("...")
                                }
                            } else {
                                resultText.set("...")
                            }
                        } ?: resultText.set("...")
                    }
                }
                else -> { }
            }
        }
    }
}
