/*
 * Callbacks that MeasurePresenter makes to its attached screen.
 */
package pl.com.valtator.shltcaliper.measure

import io.palaima.smoothbluetooth.Device

interface MeasureView {

    fun onBluetoothNotEnabled()

    fun onDevicesFound(devices: List<Device>?)
}
