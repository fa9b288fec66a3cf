/*
 * Runs a Bluetooth connection to another device for the measuring screen and turns its events into
 * observable UI state. The constructor builds the SmoothBluetooth connection with this presenter
 * as its listener. attachView starts the first retry, connect asks for a connection by hand, and
 * release drops the parser, cancels a pending retry and stops the connection. Callbacks update
 * connecting and buttonIcon, retry after failures or disconnects, and pass each received value to
 * the FrameParser made by setDataListener. If the found devices include the selected one, the
 * presenter connects to it; otherwise the list goes to the attached view.
 */
package pl.com.valtator.shltcaliper.measure

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import io.palaima.smoothbluetooth.Device
import io.palaima.smoothbluetooth.SmoothBluetooth
import java.util.concurrent.TimeUnit
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.MeasureController
import pl.com.valtator.shltcaliper.common.frame.FrameListener
import pl.com.valtator.shltcaliper.common.frame.FrameParser
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class MeasurePresenter(context: NotApp, private val dm: MeasureController) : BaseMeasurePresenter() {
    private val connection: SmoothBluetooth
    private var measureView: MeasureView? = null
    /**
     * Set true by connect() and cleared by onConnected or onConnectionFailed.
     */
    val connecting: ObservableBoolean
    private var dataListener: FrameParser? = null
    private var retryDisposable: Disposable? = null
    /**
     * Holds a drawable id: bt_enable at start or when connected, bt_search while a retry or
     * connection is pending, and bt_disabled after a failure or disconnect.
     */
    val buttonIcon: ObservableInt

    init {
        this.connecting = ObservableBoolean()
        this.buttonIcon = ObservableInt(R.drawable.bt_enable)
        connection = SmoothBluetooth(context, SmoothBluetooth.ConnectionTo.OTHER_DEVICE, SmoothBluetooth.Connection.INSECURE, this)
    }

    fun attachView(btView: MeasureView) {
        this.measureView = btView
        scheduleRetry()
    }

    fun detachView() {
        this.measureView = null
    }

    fun connect() {
        connecting.set(true)
        connection.tryConnection()
    }

    fun setDataListener(callback: FrameListener) {
        // Each call replaces the previous parser. The parser gets dm.unit as it is at this call,
        // so a later unit change takes effect only when this method runs again.
        dataListener = FrameParser(dm.unit, callback, false)
    }

    fun release() {
        // Once this is null, onDataReceived only logs incoming values.
        dataListener = null
        retryDisposable?.dispose()
        connection.stop()
    }

    // Retries the connection at most four times, with a delay growing as a power of two
    private fun scheduleRetry() {
        // Runs only while connection.isConnected() is false. retryCount rises before the delay is computed,
        // so the delays are 1+2^1..2^4 ms: 3, 5, 9 and 17 ms.
        if (!connection.isConnected() && retryCount < 4) {
            retryCount++
            buttonIcon.set(R.drawable.bt_search)
            // The timer fires on the main thread and checks isConnected again, so a connection
            // made during the delay gets no further attempt.
            retryDisposable = Completable.timer((1 + Math.pow(2.0, retryCount.toDouble())).toLong(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { if (!connection.isConnected()) connection.tryConnection() }
        }
    }

    override fun onConnecting(device: Device?) {
        Timber.d("BT: connecting to device " + device?.toString())
        buttonIcon.set(R.drawable.bt_search)
    }

    override fun onConnected(device: Device?) {
        Timber.d("BT: connected")
        // Resetting the counter gives a later disconnect the full four retries again.
        retryCount = 0
        buttonIcon.set(R.drawable.bt_enable)
        connecting.set(false)
    }

    override fun onDisconnected() {
        Timber.d("BT: disconnected")
        buttonIcon.set(R.drawable.bt_disabled)
        // This runs after bt_disabled is set, so a scheduled retry turns the icon back to
        // bt_search. Once four retries are used, it stays bt_disabled.
        scheduleRetry()
    }

    override fun onConnectionFailed(device: Device?) {
        Timber.d("connection failed")
        scheduleRetry()
        connecting.set(false)
        // This is set after scheduleRetry, so it overrides any bt_search set there. After a
        // failure the icon shows bt_disabled even while a retry waits.
        buttonIcon.set(R.drawable.bt_disabled)
    }

    override fun onDataReceived(value: Int) {
        Timber.d("BT: data received - $value")
        if (dataListener != null) {
            // Values reach the parser one at a time, in the order they arrive.
            dataListener!!.feed(value)
        }
    }

    override fun onDevicesFound(list: List<Device>?, callback: SmoothBluetooth.ConnectionCallback?) {
        if (selectedDevice != null) {
            var known = false
            if (list != null) {
                // Devices match on their address, not on object identity.
                known = list.any { device -> device.address == selectedDevice?.address }
            }
            if (known) {
                callback?.connectTo(selectedDevice)
                return
            }
        }
        // This is reached when no device is selected or the selected address is not in the list.
        // The view gets the list as it came, which may be null.
        measureView?.onDevicesFound(list)
    }

    override fun onBluetoothNotEnabled() {
        measureView?.onBluetoothNotEnabled()
    }
}
