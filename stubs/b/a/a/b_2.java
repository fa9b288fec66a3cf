/*
 * Stand-in for the device type of the Bluetooth serial library that the measure package calls under
 * its letter names (b.a.a.*), which is not served: a small wrapper over android.bluetooth.BluetoothDevice.
 * a() gives the name shown in the device list, b() the hardware address the devices are matched on.
 */
package b.a.a;

import android.bluetooth.BluetoothDevice;

public class b_2 {

    final BluetoothDevice device;

    b_2(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * The device's name, or its address when it has none.
     */
    public String a() {
        String name = device.getName();
        return name != null ? name : device.getAddress();
    }

    /**
     * The device's hardware address.
     */
    public String b() {
        return device.getAddress();
    }

    @Override
    public String toString() {
        return a() + " [" + b() + "]";
    }
}
