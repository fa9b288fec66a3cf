/*
 * Stand-in for the connection class of the Bluetooth serial library that the measure package calls
 * under its letter names (b.a.a.*), which is not served: a small serial-port (SPP) client over
 * android.bluetooth. a() connects: it offers the bonded and already discovered devices to the listener
 * and, while none is chosen, searches for more (BluetoothAdapter.startDiscovery and the ACTION_FOUND
 * broadcast). A chosen device is connected with an insecure RFCOMM socket on a background thread, and
 * a read loop hands each received character to the listener on the main thread. h() tells whether a
 * connection is open, j() closes it and stops the search (a later a() may connect again).
 * Under Robolectric the framework's shadows (ShadowBluetoothAdapter, ShadowBluetoothDevice,
 * ShadowBluetoothSocket) stand for the caliper.
 */
package b.a.a;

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

public class c_2 {

    /**
     * The kind of device at the other end. OTHER_DEVICE: a plain serial device (the Serial Port
     * Profile UUID).
     */
    public enum c_3 {
        OTHER_DEVICE(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));

        final UUID uuid;

        c_3(UUID uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * How the RFCOMM socket is made. INSECURE: without authentication or encryption, so an unpaired
     * device can be used.
     */
    public enum a_2 {
        INSECURE
    }

    /**
     * Handed to the listener with a device list: a(device) connects to the device chosen.
     */
    public interface b_2 {
        void a(b.a.a.b_2 device);
    }

    /**
     * The connection's callbacks, all on the main thread.
     */
    public interface d_2 {
        /** Bluetooth is not supported on this device. */
        void a();

        /** Bluetooth is switched off. */
        void b();

        /** An open connection was lost. */
        void c();

        /** The search for devices started. */
        void d();

        /** The search for devices finished. */
        void e();

        /** The search finished without finding a device. */
        void f();

        /** Connecting to the device started. */
        void a(b.a.a.b_2 device);

        /** The device is connected. */
        void b(b.a.a.b_2 device);

        /** Connecting to the device failed. */
        void c(b.a.a.b_2 device);

        /** Devices to choose from; the choice goes to callback.a(device). */
        void a(List<b.a.a.b_2> devices, b_2 callback);

        /** One character received from the device. */
        void a(int ch);
    }

    private final Context context;
    private final c_3 peer;
    private final d_2 listener;
    private final BluetoothAdapter adapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Devices found by searching, by address, kept so that a later a() offers them again. */
    private final Map<String, b.a.a.b_2> discovered = new LinkedHashMap<>();
    private final b_2 chooser = new b_2() {
        @Override
        public void a(b.a.a.b_2 device) {
            connect(device);
        }
    };

    /** Raised by j(), so that callbacks from an earlier connection are dropped. */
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
                // Bonded devices were offered already by a().
                if (discovered.containsKey(found.getAddress()) || adapter.getBondedDevices().contains(found)) {
                    return;
                }
                b.a.a.b_2 device = new b.a.a.b_2(found);
                discovered.put(found.getAddress(), device);
                if (!connecting && !connected) {
                    listener.a(new ArrayList<>(Collections.singletonList(device)), chooser);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                stopSearch();
                listener.e();
                if (foundInSearch == 0) {
                    listener.f();
                }
            }
        }
    };

    public c_2(Context context, c_3 peer, a_2 security, d_2 listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.peer = peer;
        this.listener = listener;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Connects: offers the bonded and discovered devices to the listener and searches for more
     * unless one of them was chosen at once.
     */
    public void a() {
        if (adapter == null) {
            listener.a();
            return;
        }
        if (!adapter.isEnabled()) {
            listener.b();
            return;
        }
        if (connecting || connected) {
            return;
        }
        List<b.a.a.b_2> known = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (BluetoothDevice bonded : adapter.getBondedDevices()) {
            known.add(new b.a.a.b_2(bonded));
            seen.add(bonded.getAddress());
        }
        for (b.a.a.b_2 device : discovered.values()) {
            if (!seen.contains(device.b())) {
                known.add(device);
            }
        }
        if (!known.isEmpty()) {
            listener.a(known, chooser);
        }
        if (!connecting && !connected) {
            startSearch();
        }
    }

    /**
     * Whether a connection is open.
     */
    public boolean h() {
        return connected;
    }

    /**
     * Closes the connection and stops the search.
     */
    public void j() {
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
            listener.d();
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

    private void connect(final b.a.a.b_2 device) {
        if (connecting || connected || device == null) {
            return;
        }
        connecting = true;
        stopSearch();
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        listener.a(device);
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
                            listener.c(device);
                        }
                    });
                    return;
                }
                post(started, new Runnable() {
                    @Override
                    public void run() {
                        connecting = false;
                        connected = true;
                        listener.b(device);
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
                        listener.a(value);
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
                listener.c();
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
