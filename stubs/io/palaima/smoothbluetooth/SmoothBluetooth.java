/*
 * Stand-in for the connection class of the SmoothBluetooth serial library that the measure package
 * calls, which is not served: a small serial-port (SPP) client over android.bluetooth. tryConnection()
 * connects: it offers the bonded and already discovered devices to the listener
 * and, while none is chosen, searches for more (BluetoothAdapter.startDiscovery and the ACTION_FOUND
 * broadcast). A chosen device is connected with an insecure RFCOMM socket on a background thread, and
 * a read loop hands each received character to the listener on the main thread. isConnected() tells
 * whether a connection is open, stop() closes it and stops the search (a later tryConnection() may
 * connect again).
 * Under Robolectric the framework's shadows (ShadowBluetoothAdapter, ShadowBluetoothDevice,
 * ShadowBluetoothSocket) stand for the caliper.
 */
package io.palaima.smoothbluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SmoothBluetooth {

    /**
     * The kind of device at the other end. OTHER_DEVICE: a plain serial device (the Serial Port
     * Profile UUID).
     */
    public enum ConnectionTo {
        OTHER_DEVICE(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));

        final UUID uuid;

        ConnectionTo(UUID uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * How the RFCOMM socket is made. INSECURE: without authentication or encryption, so an unpaired
     * device can be used.
     */
    public enum Connection {
        INSECURE
    }

    /**
     * Handed to the listener with a device list: connectTo(device) connects to the device chosen.
     */
    public interface ConnectionCallback {
        void connectTo(Device device);
    }

    /**
     * The connection's callbacks, all on the main thread.
     */
    public interface Listener {
        /** Bluetooth is not supported on this device. */
        void onBluetoothNotSupported();

        /** Bluetooth is switched off. */
        void onBluetoothNotEnabled();

        /** An open connection was lost. */
        void onDisconnected();

        /** The search for devices started. */
        void onDiscoveryStarted();

        /** The search for devices finished. */
        void onDiscoveryFinished();

        /** The search finished without finding a device. */
        void onNoDevicesFound();

        /** Connecting to the device started. */
        void onConnecting(Device device);

        /** The device is connected. */
        void onConnected(Device device);

        /** Connecting to the device failed. */
        void onConnectionFailed(Device device);

        /** Devices to choose from; the choice goes to callback.connectTo(device). */
        void onDevicesFound(List<Device> devices, ConnectionCallback callback);

        /** One character received from the device. */
        void onDataReceived(int ch);
    }

    private final Context context;
    private final ConnectionTo peer;
    private final Listener listener;
    private final BluetoothAdapter adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Devices found by searching, by address, kept so that a later tryConnection() offers them again. */
    private final Map<String, Device> discovered = new LinkedHashMap<>();
    private final ConnectionCallback chooser = new ConnectionCallback() {
        @Override
        public void connectTo(Device device) {
            connect(device);
        }
    };

    /** Raised by stop(), so that callbacks from an earlier connection are dropped. */
    private volatile int generation;
    private boolean connecting;
    private boolean connected;
    private boolean receiverRegistered;
    private int foundInSearch;
    private volatile BluetoothSocket socket;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice found = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (found == null) {
                    return;
                }
                foundInSearch++;
                // Bonded devices were offered already by tryConnection().
                if (discovered.containsKey(found.getAddress()) || adapter.getBondedDevices().contains(found)) {
                    return;
                }
                Device device = new Device(found);
                discovered.put(found.getAddress(), device);
                if (!connecting && !connected) {
                    listener.onDevicesFound(new ArrayList<>(Collections.singletonList(device)), chooser);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                stopSearch();
                listener.onDiscoveryFinished();
                if (foundInSearch == 0) {
                    listener.onNoDevicesFound();
                }
            }
        }
    };

    public SmoothBluetooth(Context context, ConnectionTo peer, Connection security, Listener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.peer = peer;
        this.listener = listener;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Connects: offers the bonded and discovered devices to the listener and searches for more
     * unless one of them was chosen at once.
     */
    public void tryConnection() {
        if (adapter == null) {
            listener.onBluetoothNotSupported();
            return;
        }
        if (!adapter.isEnabled()) {
            listener.onBluetoothNotEnabled();
            return;
        }
        if (connecting || connected) {
            return;
        }
        List<Device> known = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (BluetoothDevice bonded : adapter.getBondedDevices()) {
            known.add(new Device(bonded));
            seen.add(bonded.getAddress());
        }
        for (Device device : discovered.values()) {
            if (!seen.contains(device.getAddress())) {
                known.add(device);
            }
        }
        if (!known.isEmpty()) {
            listener.onDevicesFound(known, chooser);
        }
        if (!connecting && !connected) {
            startSearch();
        }
    }

    /**
     * Whether a connection is open.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Closes the connection and stops the search.
     */
    public void stop() {
        generation++;
        stopSearch();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        connecting = false;
        connected = false;
        closeSocket();
    }

    private void startSearch() {
        if (adapter.isDiscovering()) {
            return;
        }
        foundInSearch = 0;
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(receiver, filter);
            receiverRegistered = true;
        }
        if (adapter.startDiscovery()) {
            listener.onDiscoveryStarted();
        } else {
            stopSearch();
        }
    }

    private void stopSearch() {
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(receiver);
        }
    }

    private void connect(final Device device) {
        if (connecting || connected || device == null) {
            return;
        }
        connecting = true;
        stopSearch();
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        listener.onConnecting(device);
        final int started = generation;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothSocket opened;
                try {
                    opened = device.device.createInsecureRfcommSocketToServiceRecord(peer.uuid);
                    socket = opened;
                    if (generation != started) {
                        closeSocket();
                        return;
                    }
                    opened.connect();
                } catch (IOException | RuntimeException ex) {
                    closeSocket();
                    post(started, new Runnable() {
                        @Override
                        public void run() {
                            connecting = false;
                            listener.onConnectionFailed(device);
                        }
                    });
                    return;
                }
                post(started, new Runnable() {
                    @Override
                    public void run() {
                        connecting = false;
                        connected = true;
                        listener.onConnected(device);
                    }
                });
                read(opened, started);
            }
        }, "bt-serial");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * The read loop: each character read goes to the listener on the main thread; an end of
     * stream or a read error means the connection was lost.
     */
    private void read(BluetoothSocket opened, int started) {
        try {
            InputStream in = opened.getInputStream();
            int ch;
            while ((ch = in.read()) != -1) {
                final int value = ch;
                post(started, new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataReceived(value);
                    }
                });
            }
        } catch (IOException ignored) {
            // the connection is gone; reported below
        }
        post(started, new Runnable() {
            @Override
            public void run() {
                connected = false;
                closeSocket();
                listener.onDisconnected();
            }
        });
    }

    private void post(final int started, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation == started) {
                    callback.run();
                }
            }
        });
    }

    private void closeSocket() {
        BluetoothSocket open = socket;
        socket = null;
        if (open != null) {
            try {
                open.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
