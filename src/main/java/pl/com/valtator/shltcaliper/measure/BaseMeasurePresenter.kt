/*
 * Supplies a SmoothBluetooth.Listener whose callbacks do nothing or only write a debug log, so a
 * subclass overrides just the events it handles. It also holds the device chosen through
 * selectDevice and a retry counter that subclasses read, raise and reset.
 */
package pl.com.valtator.shltcaliper.measure

import io.palaima.smoothbluetooth.Device
import io.palaima.smoothbluetooth.SmoothBluetooth
import timber.log.Timber

open class BaseMeasurePresenter : SmoothBluetooth.Listener {

    protected var selectedDevice: Device? = null
        private set
    /**
     * Unlike selectedDevice, subclasses can write this counter directly.
     */
    protected var retryCount: Int = 0

    fun selectDevice(device: Device) {
        selectedDevice = device
    }

    override fun onDisconnected() {}

    override fun onBluetoothNotSupported() {
        Timber.d("BT: bluetooth not supported")
    }

    override fun onBluetoothNotEnabled() {}

    override fun onDiscoveryStarted() {
        Timber.d("BT: discovery started")
    }

    override fun onDiscoveryFinished() {
        Timber.d("BT: discovery finished")
    }

    override fun onNoDevicesFound() {
        Timber.d("BT: no devices found")
    }

    override fun onConnecting(device: Device?) {}

    override fun onConnected(device: Device?) {}

    override fun onDevicesFound(list: List<Device>?, callback: SmoothBluetooth.ConnectionCallback?) {}

    override fun onConnectionFailed(device: Device?) {}

    override fun onDataReceived(value: Int) {}

    companion object
}
