/*
 * Shows the measuring form, fills it from MeasureModel and hands bluetooth caliper work to
 * MeasurePresenter (btModel). Injection in onCreateView must come first, because every lateinit
 * field is set there and used right after. The model reads the form back through readMeasure only
 * while the fragment is set as its view, from onStart to onStop. The presenter reports through
 * onBluetoothNotEnabled and onDevicesFound only while attached, from onResume to onPause. The
 * device the user picks arrives as a ChooseDeviceEvent on the Otto bus, which is registered over
 * the same span as the model's view.
 */
package pl.com.valtator.shltcaliper.measure

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import io.palaima.smoothbluetooth.Device
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.binding.FragmentMeasureBinding
import pl.com.valtator.shltcaliper.common.events.ChooseDeviceEvent
import pl.com.valtator.shltcaliper.common.CommonUtils
import pl.com.valtator.shltcaliper.common.measure.showToast
import pl.com.valtator.shltcaliper.common.measure.HeightMeasureActivity
import pl.com.valtator.shltcaliper.common.model.MeasureType
import pl.com.valtator.shltcaliper.common.model.ThicknessType
import pl.com.valtator.shltcaliper.common.model.isBlock
import pl.com.valtator.shltcaliper.ui.getFloatOrNull
import pl.com.valtator.shltcaliper.ui.getLongOrNull
import pl.com.valtator.shltcaliper.ui.getTextOrNull

/**
 * This fragment enable measuring data.
 * This fragment contains logic for bluetooth calipers operation
 */

class MeasureFragment : Fragment(), MeasureView, MeasureFormView {

    /**
     * Set by NotApp.component.inject in onCreateView, so reading it earlier throws.
     */
    lateinit var model: MeasureModel
    lateinit var btModel: MeasurePresenter
    lateinit var bus: Bus
    lateinit var binding: FragmentMeasureBinding

    /**
     * onActivityResult compares these codes to tell the bluetooth enable request apart from the
     * height activity.
     */
    companion object {
        //REQUEST CONTROL CODES
        private var enableRequestCode = 101
        var heightRequestCode = 5867
        /**
         * Key of the string extra that the height activity returns in its result intent.
         */
        var extraKey = "Height"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before binding.setMeasure(model) and the btModel calls below, which read the
        // injected fields.
        NotApp.component.inject(this)
        binding = FragmentMeasureBinding.inflate(inflater, container, false)
        binding.setMeasure(model)
        // The waiting layout follows btModel.connecting, so it shows while a connection is in
        // progress.
        binding.waitLayout?.setLoading(btModel.connecting)
        binding.setCountIndex(btModel.buttonIcon)
        bindListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs the inflated view, so it runs here. The full pass builds both spinners and selects
        // the stored species and assortment.
        bindModel(true)
        CommonUtils.hideKeyboard(activity)
        // Caliper values go from the presenter to model.onValue, which saves a measurement for
        // each value.
        btModel.setDataListener(model)
        model.setSoundButtonVisible(true)
    }

    private fun setupSpinners() {
        //setup list with species
        val spAdapter = ArrayAdapter(
            context!!, R.layout.custom_spinner_item,
            model.dm.speciesNames
        )
        spAdapter.setDropDownViewResource(R.layout.custom_spinner_item)
        binding.spinnerType.adapter = spAdapter

        //setup list with assortments
        val adapter = ArrayAdapter(
            context!!, R.layout.custom_spinner_item,
            model.dm.getSortymentNames(model.dm.measureType)
        )
        adapter.setDropDownViewResource(R.layout.custom_spinner_item)
        binding.spinnerSortiment.adapter = adapter
    }


    override fun onStart() {
        super.onStart()
        // Until this runs, and again after onStop, the model has no view, and any caliper value is
        // dropped without saving.
        model.setView(this)
        bus.register(this)
    }

    override fun onStop() {
        bus.unregister(this)
        model.clearView()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Attached only while resumed, so the presenter's callbacks never touch a paused fragment.
        btModel.attachView(this)
    }

    override fun onPause() {
        btModel.detachView()
        super.onPause()
    }

    override fun onDestroy() {
        btModel.release()
        // Hides the sound button shown in onViewCreated.
        model.setSoundButtonVisible(false)
        super.onDestroy()
    }

    /**
     * Event bus reaction for executing when user is choosing device from discovered bluetooth devices
     * @param event object data that is wrapping discovered device
     */
    @Subscribe
    fun onChooseDeviceReaction(event: ChooseDeviceEvent) {
        // Hides and empties the device list before connecting, so a second pick cannot come from
        // stale rows.
        btModel.selectDevice(event.device)
        binding.chooseDevice?.rootLayout?.visibility = View.GONE
        binding.chooseDevice?.itemList?.removeAllViews()
        btModel.connect()
    }

    /**
     * Method keeps all results that we received from activities
     * we start (BLUETOOTH ENABLE and FT MEASURE)
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled height activity, or one without a height extra, leaves the height field as
        // it was.
        if (requestCode == heightRequestCode && resultCode == Activity.RESULT_OK) {
            val height = data!!.getStringExtra(extraKey)
            if (height != null) {
                binding.heightEt.error = null
                binding.heightEt.setText(height)
            }
        } else if (requestCode == enableRequestCode && resultCode == Activity.RESULT_OK) {
            btModel.connect()
        }
    }

    /**
     * Asks the user to enable bluetooth
     */
    override fun onBluetoothNotEnabled() {
        startActivityForResult(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            enableRequestCode
        )
    }


    override fun onDevicesFound(devices: List<Device>?) {
        // The list is shown even when devices is null, empty and closable only through
        // goToMeasureButton.
        binding.chooseDevice?.rootLayout?.visibility = View.VISIBLE
        if (devices != null) {
            for (device in devices) {
                val itemView = BtItemView(context)
                itemView.setDevice(device)
                binding.chooseDevice?.itemList?.addView(itemView)
            }
        }
    }

    /**
     * BIND MODEL FIELDS
     * @param full - flag for setting all spinners or not
     */
    private fun bindModel(full: Boolean) {
        // Only a full pass rebuilds the spinner adapters. Saving edits passes false, so the user's
        // spinner choices stay.
        val assortment = model.dm.sortyment
        if (full) {
            setupSpinners()
            CommonUtils.selectSpinnerItem(binding.spinnerType, model.dm.speciesName)
            CommonUtils.selectSpinnerItem(binding.spinnerSortiment, assortment!!.name)
        }
        binding.addressEt.setText(model.dm.areaCode)
        binding.countMeasureEt.setText(model.dm.nextNr.toString())

        // Labels depend on type. For STANDING the second label is the DBH with the unit in lower
        // case (unit CAL gives "cal"), and the height tool button is shown. For other types, a
        // Roller assortment hides width. Any other assortment shows width and labels the diameter
        // field with the height string.
        if (model.dm.measureType == MeasureType.STANDING) {
            binding.heightTv.text = getString(R.string.height)
            binding.diameterTv.text = getString(R.string.dbh, model.unit.name.lowercase())
            binding.openFtBtn.visibility = View.VISIBLE
        } else {
            if (assortment!!.thicknessType == ThicknessType.Roller) {
                binding.diameterTv.text = getString(R.string.diam_unit, model.unit.name.lowercase())
                binding.widthLay.visibility = View.GONE
            } else {
                binding.diameterTv.text = getString(R.string.height)
                binding.widthLay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Bind all view elements to proper listeners
     */
    private fun bindListeners() {
        // The address must not be empty. Assortment and species are then copied from the spinners
        // into the controller, and the labels are refreshed for the new assortment.
        binding.saveEditedBtn.setOnClickListener {
            val address = binding.addressEt.text.toString()
            if (address.isEmpty()) {
                context?.let { ctx ->
                    ctx.showToast(R.string.check_data)
                }
                return@setOnClickListener
            }
            model.dm.areaCode = address
            model.dm.selectSortyment(binding.spinnerSortiment.selectedItem.toString())
            model.dm.speciesName = binding.spinnerType.selectedItem.toString()
            bindModel(false)
            context?.let { ctx ->
                ctx.showToast(R.string.saved)
            }
        }
        binding.chooseDevice?.goToMeasureButton?.setOnClickListener {
            binding.chooseDevice?.rootLayout?.visibility = View.GONE
            binding.chooseDevice?.itemList?.removeAllViews()
        }
        binding.openFtBtn.setOnClickListener {
            val intent = Intent(context, HeightMeasureActivity::class.java)
            intent.putExtra("IsRFH", "ExampleMeasureTool")
            // If the height activity cannot be started, its button is disabled and hidden for the
            // rest of this view.
            try {
                startActivityForResult(intent, heightRequestCode)
            } catch (e: Exception) {
                binding.openFtBtn.isEnabled = false
                binding.openFtBtn.visibility = View.GONE
                context?.let { ctx ->
                    ctx.showToast(R.string.error_occured)
                }
            }
        }
    }

    //parse the string content from measure form
    override fun readMeasure(): Measurement? {

        // Any of number, diameter, height or address that fails to parse gives null and nothing is
        // saved. Width may be empty, but not for a block.
        binding.executePendingBindings() // a caliper value reaches diameterEt through the binding
        // The fields are parsed in order, and the first one that fails ends the read.
        val nr = binding.countMeasureEt.getLongOrNull() ?: return null
        val diam = binding.diameterEt.getFloatOrNull() ?: return null
        val height = binding.heightEt.getFloatOrNull() ?: return null
        val address = binding.addressEt.getTextOrNull() ?: return null
        val width = binding.widthEt.getFloatOrNull()
        // A block's volume needs its width, so without one nothing is saved.
        if (width == null && model.dm.selectedSortyment.thicknessType.isBlock()) return null
        // Advanced before returning, so the field moves on even if MeasureModel later rejects nr
        // as a duplicate.
        binding.countMeasureEt.setText(model.dm.nextNrFrom(nr).toString())
        return Measurement(nr, diam, height, address, width)
    }
}
