/*
 * Settings screen bound to the injected MeasureViewModel. It shows the stored device height and
 * step length, validates and saves them with the chosen finder, runs calibration once a reading
 * exists, and opens MeasureModeDialog. countModel.startMeasuring runs in onResume and
 * countModel.reset runs in onPause.
 */
package pl.com.valtator.shltcaliper.common.measure.settings

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import javax.inject.Inject
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.binding.HeightSettingsBinding
import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel
import pl.com.valtator.shltcaliper.common.measure.intValueOf
import pl.com.valtator.shltcaliper.common.measure.replaceFragment
import pl.com.valtator.shltcaliper.common.measure.showToast
import pl.com.valtator.shltcaliper.common.measure.validatePositiveInt

class HeightSettingsActivity : AppCompatActivity() {

    companion object

    @Inject
    lateinit var countModel: MeasureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before countModel is read below, because the lateinit field is unset
        // until then.
        NotApp.component.inject(this)

        val b: HeightSettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_height_settings)
        b.setCountModel(countModel)

        b.setupButton.setOnClickListener {
            replaceFragment(MeasureModeDialog(), "dialogSetup")
        }

        // Prefills the fields, so saving unchanged values keeps the current settings.
        b.heightInput.setText(countModel.height.get().toString())
        b.stepInput.setText(countModel.stepLength.get().toString())

        val errorMessage = getString(R.string.number_error)

        // Height is validated first. If it fails, the step is not validated, so only the height
        // error shows. Nothing is saved and the screen does not close unless both are positive
        // integers.
        b.saveButton.setOnClickListener {
            (if (b.heightInput.validatePositiveInt(errorMessage))
                b.heightInput.intValueOf()
            else
                null)?.let { height ->
                (if (b.stepInput.validatePositiveInt(errorMessage))
                    b.stepInput.intValueOf()
                else
                    null)?.let { step ->
                    val checked = b.areaRadioGroup.indexOfChild(b.areaRadioGroup.findViewById(b.areaRadioGroup.checkedRadioButtonId))
                    // The finder choice is saved as the checked button's position in the group,
                    // while loading below selects it by FinderType.finderId.
                    countModel.saveSettings(
                        height,
                        step,
                        checked)
                    showToast(R.string.saved)
                    onBackPressed()
                }
            }
        }

        b.areaRadioGroup.check(countModel.viewFinderType.get().finderId)

        b.calibrateButton.setOnClickListener {
            // hasReading stays false until the first sensor reading has arrived.
            if (!countModel.hasReading.get()) {
                showToast(R.string.wait_for_sensors)
            } else {
                countModel.saveCalibration()
                showToast(R.string.calibrated_successfully)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        countModel.startMeasuring(this)
    }

    override fun onPause() {
        countModel.reset()
        super.onPause()
    }
}
