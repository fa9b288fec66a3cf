/*
 * Dialog for picking the measurement area type on the injected MeasureViewModel. Save stores the
 * choice and closes the dialog; Close only dismisses it.
 */
package pl.com.valtator.shltcaliper.common.measure.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.binding.DialogSetupBinding
import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel

class MeasureModeDialog : BaseDialogFragment() {

    @Inject lateinit var model: MeasureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected in onCreate, before onCreateView reads model.
        NotApp.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogSetupBinding.inflate(inflater, container, false)

        // The current type is selected by MeasureMode.viewId, while save passes the checked
        // button's child position instead of its id.
        binding.areaRadioGroup.check(model.areaType.get().viewId)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.saveButton.setOnClickListener {
            with(binding.areaRadioGroup) {
                model.saveAreaType(indexOfChild(findViewById(checkedRadioButtonId)))
            }
            dismiss()
        }
        return binding.root
    }
}
