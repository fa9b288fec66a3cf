/*
 * Lets the user choose lying or standing wood. Each button stores its MeasureType on the injected
 * MeasureController and then starts NoteActivity.
 */
package pl.com.valtator.shltcaliper.measure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.account.MeasureController
import pl.com.valtator.shltcaliper.binding.FragmentGeneralOptionsBinding
import pl.com.valtator.shltcaliper.common.model.MeasureType

class MeasureTypeFragment : android.support.v4.app.Fragment() {

    @Inject
    internal lateinit var dataManager: MeasureController

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection happens before the click listeners are set, so dataManager is ready when
        // saveMeasureType uses it.
        NotApp.component.inject(this)
        val binding = FragmentGeneralOptionsBinding.inflate(inflater, parent, false)
        binding.lyingWoodBtn.setOnClickListener { saveMeasureType(MeasureType.LYING) }
        binding.standingWoodBtn.setOnClickListener { saveMeasureType(MeasureType.STANDING) }
        return binding.root
    }

    private fun saveMeasureType(type: MeasureType) {
        dataManager.measureType = type
        // The type is stored before the activity is started.
        NoteActivity.start(context)
    }
}
