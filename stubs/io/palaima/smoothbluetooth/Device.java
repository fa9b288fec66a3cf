/*
 * Stand-in for the device type of the SmoothBluetooth serial library that the measure package calls,
 * which is not served: a small wrapper over android.bluetooth.BluetoothDevice. getName() gives the name
 * shown in the device list, getAddress() the hardware address the devices are matched on.
 */
package io.palaima.smoothbluetooth;

import android.bluetooth.BluetoothDevice;

public class Device {

    final BluetoothDevice device;

    Device(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * The device's name, or its address when it has none.
     */
    public String getName() {
        String name = device.getName();
        return name != null ? name : device.getAddress();
    }

    /**
     * The device's hardware address.
     */
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public String toString() {
        return getName() + " [" + getAddress() + "]";
    }
}
