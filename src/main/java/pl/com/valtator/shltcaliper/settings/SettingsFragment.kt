/*
 * Shows a settings dialog that reads and saves the measurement unit through the injected
 * controller, and opens the sortyment, species and height settings screens. Injection runs in
 * onCreateView before inflation, so dataManager is ready when onViewCreated uses it to preselect
 * the radio button. Each listener reaches its screen through the fragment's context and does
 * nothing if the fragment is detached.
 */
package pl.com.valtator.shltcaliper.settings

import android.content.Intent
import android.os.Bundle
import pl.com.valtator.shltcaliper.common.measure.settings.BaseDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.MeasureController
import pl.com.valtator.shltcaliper.binding.FragmentSettingsBinding
import pl.com.valtator.shltcaliper.common.measure.showToast
import pl.com.valtator.shltcaliper.common.measure.settings.HeightSettingsActivity
import pl.com.valtator.shltcaliper.common.model.Unit

class SettingsFragment : BaseDialogFragment() {

    @Inject
    lateinit var dataManager: MeasureController

    lateinit var binding: FragmentSettingsBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // This must run before onViewCreated reads dataManager, or accessing the lateinit field
        // throws.
        NotApp.component.inject(this)
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only CAL is checked here; for any other unit the radio group keeps the state set in its
        // layout.
        if (dataManager.getUnit() == Unit.CAL) {
            binding.radioGroup.check(R.id.calBtn)
        }

        // Save unit button
        binding.saveUnitBtn.setOnClickListener { v ->
            if(binding.radioGroup.checkedRadioButtonId == R.id.calBtn) {
                dataManager.setUnit(Unit.CAL)
            }
            else {
                // This branch runs for the CM button and also when nothing is checked (id -1), so
                // every save writes one of the two units.
                dataManager.setUnit(Unit.CM)
            }
            // The toast needs a context, so it is skipped if the fragment is detached, though the
            // unit is already saved.
            context?.let { it.showToast(R.string.saved) }
        }

        // Manage sortyment button
        binding.manageSortBtn.setOnClickListener {
            context?.let {
                val intent = Intent(it, SortymentActivity::class.java)
                it.startActivity(intent)
            }
        }

        // Manage species button
        binding.manageSpeciesBtn.setOnClickListener {
            context?.let {
                val intent = Intent(it, ManageSpeciesActivity::class.java)
                it.startActivity(intent)
            }
        }

        // Height settings button
        binding.heightSettingsBtn.setOnClickListener {
            context?.let {
                val intent = Intent(it, HeightSettingsActivity::class.java)
                it.startActivity(intent)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
