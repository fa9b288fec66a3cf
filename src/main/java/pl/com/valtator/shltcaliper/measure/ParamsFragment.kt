/*
 * Collects the measuring parameters in two steps, unless the trial has expired; in that case only
 * the expired layout is shown. First, the area code is prefilled from MeasureController and saved
 * when it is non-empty. Saving it hides the address layout and shows the assortment layout. Next,
 * the chosen species and assortment are saved, and NoteActivity swaps this fragment for
 * MeasureFragment. The spinners are filled from the controller's species names and from the
 * assortment names for the current measure type.
 */
package pl.com.valtator.shltcaliper.measure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import javax.inject.Inject
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.AccountManager
import pl.com.valtator.shltcaliper.account.MeasureController
import pl.com.valtator.shltcaliper.binding.FragmentMainParamsBinding
import pl.com.valtator.shltcaliper.common.CommonUtils

class ParamsFragment : android.support.v4.app.Fragment() {

    @Inject
    internal lateinit var dataManager: MeasureController
    @Inject
    internal lateinit var rm: AccountManager

    lateinit var binding: FragmentMainParamsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainParamsBinding.inflate(inflater, container, false)
        // Injection happens before onViewCreated, which is where rm and dataManager are first
        // read.
        NotApp.component.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (rm.isTrialExpired()) {
            binding.expiredLay.visibility = View.VISIBLE
        } else {
            setupSpinners()
            binding.addressEt.setText(dataManager.areaCode)

            binding.saveAddressBtn.setOnClickListener {
                val areaCode = binding.addressEt.text.toString()
                // With an empty entry, the code only hides the keyboard and shows a check-data
                // toast. Nothing is saved and both layouts stay as they were.
                if (areaCode.isEmpty()) {
                    CommonUtils.hideKeyboard(activity)
                    Toast.makeText(context, getString(R.string.check_data), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, getString(R.string.saved) + areaCode, Toast.LENGTH_SHORT).show()
                    dataManager.areaCode = areaCode
                    binding.addressLay.visibility = View.GONE
                    binding.sortmentLay.visibility = View.VISIBLE
                    CommonUtils.hideKeyboard(activity)
                }
            }

            binding.saveTypeBtn.setOnClickListener {
                val species = binding.spinnerType.selectedItem.toString()
                val sortyment = binding.spinnerAssortment.selectedItem.toString()

                // An empty name is skipped, so the controller keeps its earlier assortment or
                // species.
                if (!sortyment.isEmpty()) {
                    dataManager.selectSortyment(sortyment)
                }

                if (!species.isEmpty()) {
                    dataManager.speciesName = species
                }

                val activity = getActivity()
                // The fragment is replaced only when activity is non-null.
                if (activity != null) {
                    (activity as NoteActivity).replaceFragment(R.id.containerNote, MeasureFragment())
                }
            }
        }
    }

    private fun setupSpinners() {
        // Requires the fragment to be attached. This holds because it is called only from
        // onViewCreated.
        val context = context!!
        val speciesNames = dataManager.speciesNames
        val speciesAdapter = ArrayAdapter(context, R.layout.custom_spinner_item, speciesNames)
        speciesAdapter.setDropDownViewResource(R.layout.custom_spinner_item)
        binding.spinnerType.adapter = speciesAdapter

        // The assortment list depends on the measure type picked earlier and is read once here. It
        // is not refreshed if the type changes while this view exists.
        val sortymentNames = dataManager.getSortymentNames(dataManager.measureType)
        val sortymentAdapter = ArrayAdapter(context, R.layout.custom_spinner_item, sortymentNames)
        sortymentAdapter.setDropDownViewResource(R.layout.custom_spinner_item)
        binding.spinnerAssortment.adapter = sortymentAdapter
    }
}
