/*
 * Screen where the user enters a distance, passes it to an injected view model and returns the
 * measured height to the hosting activity. The save button applies the distance field only when it
 * validates. The edit button clears the field and toggles the distance mode, and the distance
 * label opens the distance setup. The view model is attached on each start and reset on each stop.
 * Through MeasureCallback it delivers either the height string or an error string resource id.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.binding.FragmentHeightBinding
import pl.com.valtator.shltcaliper.common.CommonUtils
import pl.com.valtator.shltcaliper.measure.MeasureFragment

/**
 * Measure screen.
 *
 */
class HeightMeasureFragment : Fragment(), MeasureCallback {

    lateinit var viewModel: HeightMeasureViewModel
    lateinit var binding: FragmentHeightBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Injection must run first: viewModel is lateinit, so setMeasure would throw without it.
        NotApp.component.inject(this)
        binding = FragmentHeightBinding.inflate(inflater, container, false)
        binding.setMeasure(viewModel)

        // Validate and apply the entered distance
        binding.saveDistBtn.setOnClickListener {
            val distance = binding.distanceInput
            val error = getString(R.string.distance_val_error)
            val valid = distance.validatePositiveDouble(error)
            if (valid) {
                viewModel.applyInput(distance.doubleValueOf())
                CommonUtils.hideKeyboard(activity)
            }
        }

        binding.editDistTv.setOnClickListener {
            viewModel.showDistanceSetup()
        }

        binding.editBtn.setOnClickListener {
            binding.distanceInput.setText("")
            viewModel.uiState.toggleDistanceMode()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.attach(this)
    }

    override fun onStop() {
        viewModel.reset()
        super.onStop()
    }

    override fun onHeightResult(height: String) {
        // For example, "12,5" is returned as "12.5".
        val data = Intent()
        // Result has to contain as a String dot as a separator
        data.putExtra(MeasureFragment.extraKey, height.replace(',', '.'))
        // When the fragment is detached, activity is null and the result is dropped.
        activity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    override fun showError(messageId: Int) {
        // Without a context no toast is shown.
        context?.showToast(messageId)
    }

}
