/*
 * Drives the measure feature end to end in Robolectric. The helpers at the bottom open the screens
 * as a user would: the drawer menu, then the measure-type button, then the params form. They
 * return the fragment under test, and each test then acts on that fragment's bindings and model.
 * Bluetooth sockets come from the CaliperDevice shadow, which records each socket in a shared
 * static list that setUp empties; tests read the list to count connection attempts and to feed
 * characters. Reading happens off the main thread, so the caliper test polls with waitFor instead
 * of asserting right after a click.
 */
package pl.com.valtator.shltcaliper.measure;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.CommonUtils;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;
import pl.com.valtator.shltcaliper.common.db.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the drawer through MeasureTypeFragment and ParamsFragment to MeasureFragment, caliper
 * values saved as woods, and the caliper connection over the Bluetooth serial replacement. Each test
 * starts behind the trial with a new account made through the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeasureFlowTest.CaliperDevice.class)
public class MeasureFlowTest {

    /** Hands the test the RFCOMM sockets the serial replacement opens (one per connection). */
    @Implements(BluetoothDevice.class)
    public static class CaliperDevice extends ShadowBluetoothDevice {
        /**
         * Static, so it outlives a single test, and it is shared between the test thread and the
         * code that opens connections; every add and read takes the list's own lock. Index 0 is
         * the first socket created.
         */
        static final List<BluetoothSocket> sockets = new ArrayList<>();
        /**
         * Set by a test so that only the next socket created is refused. It is volatile so that a
         * write on the test thread is seen by whichever thread creates the socket.
         */
        static volatile boolean refuseNext;

        /**
         * Each call yields a fresh shadowed socket. When refuseNext is set, it is cleared before
         * the close, so exactly one socket is refused and the retry gets a working one. In the
         * caliper test this makes socket 0 the refused one and socket 1 the one that reads.
         */
        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            if (refuseNext) {
                refuseNext = false;
                socket.close();   // a closed socket refuses to connect
            }
            // Locked because tests count and fetch sockets from the test thread while this method
            // may run on the connecting thread.
            synchronized (sockets) {
                sockets.add(socket);
            }
            return socket;
        }
    }

    /**
     * Filled by the create listener with the shadow of the most recent MediaPlayer the app builds.
     * It stays null until one is built.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        // Both static fields would otherwise carry sockets and a pending refusal over from an
        // earlier test in the same JVM.
        CaliperDevice.sockets.clear();
        CaliperDevice.refuseNext = false;
        // Every media source reports a 500 ms length and no preparation delay, so a player can be
        // prepared and started without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
        // The adapter starts disabled, so the measure screen has to ask for Bluetooth to be
        // enabled; the caliper test relies on finding that request.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
    }

    @Test
    public void drawerMeasureLeadsThroughParamsToMeasureScreen() {
        ParamsFragment params = params(MeasureType.STANDING);
        assertEquals(View.GONE, params.binding.expiredLay.getVisibility());

        params.binding.addressEt.setText("");
        params.binding.saveAddressBtn.performClick();
        assertEquals(app().getString(R.string.check_data), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, params.binding.addressLay.getVisibility());

        params.binding.addressEt.setText("A7");
        params.binding.saveAddressBtn.performClick();
        assertEquals(View.GONE, params.binding.addressLay.getVisibility());
        assertEquals(View.VISIBLE, params.binding.sortmentLay.getVisibility());
        assertArrayEquals(app().getResources().getStringArray(R.array.species_array), items(params.binding.spinnerType));
        assertArrayEquals(new String[]{"A1", "A2"}, items(params.binding.spinnerAssortment));

        params.binding.spinnerType.setSelection(1);
        params.binding.spinnerAssortment.setSelection(1);
        // The activity is read before the click, while ParamsFragment is still the fragment shown
        // in containerNote.
        NoteActivity note = (NoteActivity) params.getActivity();
        params.binding.saveTypeBtn.performClick();
        // Lets the fragment change run before containerNote is looked up.
        idle(10);
        MeasureFragment measure = (MeasureFragment) note.getSupportFragmentManager().findFragmentById(R.id.containerNote);
        assertEquals("A7", measure.binding.addressEt.getText().toString());
        assertEquals(items(params.binding.spinnerType)[1], measure.binding.spinnerType.getSelectedItem());
        assertEquals("A2", measure.binding.spinnerSortiment.getSelectedItem());
        assertEquals("1", measure.binding.countMeasureEt.getText().toString());
    }

    @Test
    public void eachCaliperValueSavesTheFormAsAWood() {
        MeasureFragment mf = measure(MeasureType.STANDING, "A1", "A2");
        mf.model.getDm().setUnit(Unit.CAL);
        mf.binding.heightEt.setText("20");
        mf.model.onValue(10f);
        List<Wood> woods = mf.model.getDm().getWoods("A1", MeasureType.STANDING);
        assertEquals(1, woods.size());
        Wood w = woods.get(0);
        assertEquals(1, w.getNr());
        assertEquals("A2", w.getSortyment());
        assertEquals(mf.binding.spinnerType.getSelectedItem(), w.getSpecies());
        assertEquals(25.4f, w.getDiameter(), 1e-4);
        assertEquals(2000f, w.getHeight(), 1e-3);
        assertEquals(CommonUtils.cylinderVolume(25.4f, 20f), w.getThickness(), 1e-6);
        assertNotNull(w.getCreatedAt());
        assertEquals(1, mf.model.getCount().get());
        assertEquals("2", mf.binding.countMeasureEt.getText().toString());
        assertEquals(ShadowMediaPlayer.State.PREPARED, player.getState());   // sound is off at first

        // The sound toggle is found as the first child of containerNote's parent, so this lookup
        // depends on that layout order.
        ImageView sound = (ImageView) ((ViewGroup) mf.getActivity().findViewById(R.id.containerNote).getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, sound.getVisibility());
        sound.performClick();
        // Lets the toggle's update run before its drawable is read.
        idle(1);
        assertEquals(R.drawable.ic_volume_up, shadowOf(sound.getDrawable()).getCreatedFromResId());
        mf.model.onValue(11f);
        assertEquals(2, mf.model.getCount().get());
        // With sound on, the next saved value starts the captured player.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // a number already used in the area: told, nothing saved
        mf.binding.countMeasureEt.setText("1");
        mf.model.onValue(12f);
        assertEquals("This measure number is already exist", ShadowToast.getTextOfLatestToast());
        assertEquals(2, mf.model.getDm().getWoods("A1", MeasureType.STANDING).size());
    }

    @Test
    public void caliperIsEnabledListedChosenReadAndReconnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        MeasureFragment mf = measure(MeasureType.STANDING, "A1", "A1");
        View panel = mf.binding.chooseDevice.rootLayout;   // closed, it covers none of the form
        assertEquals(View.GONE, panel.getVisibility());
        idle(20);
        Intent enable = shadowOf(mf.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        BluetoothDevice caliper = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(caliper).setName("CALIPER");
        // Set before the result is delivered, so the list built after RESULT_OK can contain the
        // device.
        shadowOf(adapter).setBondedDevices(Collections.singleton(caliper));
        shadowOf(adapter).setEnabled(true);
        shadowOf(mf.getActivity()).receiveResult(enable, android.app.Activity.RESULT_OK, null);
        idle(1);
        ViewGroup list = mf.binding.chooseDevice.itemList;
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The last row is taken, so any rows shown before it do not affect the test.
        BtItemView row = (BtItemView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("CALIPER", row.customBtItem.getText().toString());

        List<String> icons = new ArrayList<>();   // the button's icons, in turn
        // Records the icon's resource name on every change, so the test checks the order of
        // states, not only the last one.
        mf.btModel.getButtonIcon().addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                icons.add(app().getResources().getResourceEntryName(mf.btModel.getButtonIcon().get()));
            }
        });
        // The first socket will be refused. The wait below needs two sockets, proving that the
        // connection only succeeded on a retry.
        CaliperDevice.refuseNext = true;
        row.customBtItem.performClick();
        // Choosing a device empties the list and closes the panel at once, before any connection
        // completes.
        assertEquals(0, list.getChildCount());
        assertEquals(View.GONE, panel.getVisibility());
        // Each pass advances the main looper clock by 5 ms while the connection is attempted.
        waitFor(5, () -> sockets() == 2 && icon(mf) == R.drawable.bt_enable); // refused, then retried
        assertEquals(Arrays.asList("bt_disabled", "bt_search", "bt_enable"), icons);

        mf.binding.heightEt.setText("20");
        // Socket 1 is the working one, because socket 0 was refused. Feeding this string gives the
        // display "30.5" and a saved wood with diameter 30.5.
        feed(socket(1), ":030.51234567");
        // A clock step of 0 only runs queued main-looper work while the reading thread parses.
        waitFor(0, () -> mf.model.getCount().get() == 1);
        assertEquals("30.5", mf.model.getDisplay().get());
        assertEquals(30.5f, mf.model.getDm().getWoods("A1", MeasureType.STANDING).get(0).getDiameter(), 1e-4);

        // the caliper drops the line: searching again, then a new connection reads on
        try {
            // Closing the feeder ends the socket's input stream; the waits below show that this
            // leads to a fresh connection.
            shadowOf(socket(1)).getInputStreamFeeder().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Cleared so that only the reconnect's icon changes are compared.
        icons.clear();
        waitFor(5, () -> sockets() == 3 && icon(mf) == R.drawable.bt_enable);
        assertEquals(Arrays.asList("bt_disabled", "bt_search", "bt_enable"), icons);
        // The reconnect created a third socket, at index 2, which is now the one that reads.
        feed(socket(2), ":031.01234567");
        waitFor(0, () -> mf.model.getCount().get() == 2);

        // After a null device list is handed to the fragment, the go-to-measure button still
        // leaves the panel hidden.
        mf.onDevicesFound(null);
        mf.binding.chooseDevice.goToMeasureButton.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    // --- the screens, as the user goes through them ---

    static ParamsFragment params(MeasureType type) {
        DrawerActivity drawer = Screens.drawer().get();
        NavigationView nav = drawer.findViewById(R.id.navigationView);
        // Opening nav_full first puts something other than MeasureTypeFragment in the container,
        // so the assertTrue below proves that nav_measure itself switched the screen.
        nav.getMenu().performIdentifierAction(R.id.nav_full, 0);
        idle(10);
        assertFalse(drawer.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MeasureTypeFragment);
        nav.getMenu().performIdentifierAction(R.id.nav_measure, 0);
        idle(10);
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MeasureTypeFragment);
        drawer.findViewById(type == MeasureType.STANDING ? R.id.standingWoodBtn : R.id.lyingWoodBtn).performClick();
        // The button only records an intent for NoteActivity. The test builds the activity from
        // that intent and runs it through its lifecycle with setup().
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        idle(10);
        return (ParamsFragment) note.getSupportFragmentManager().findFragmentById(R.id.containerNote);
    }

    /**
     * Takes the same path as the first test without its checks. Only the assortment is chosen, so
     * the species keeps the spinner's default selection.
     */
    static MeasureFragment measure(MeasureType type, String area, String assortment) {
        ParamsFragment params = params(type);
        params.binding.addressEt.setText(area);
        params.binding.saveAddressBtn.performClick();
        select(params.binding.spinnerAssortment, assortment);
        NoteActivity note = (NoteActivity) params.getActivity();
        params.binding.saveTypeBtn.performClick();
        idle(10);
        return (MeasureFragment) note.getSupportFragmentManager().findFragmentById(R.id.containerNote);
    }

    static void select(Spinner spinner, String item) {
        // When the item is absent, the assert fails with the item as its message instead of
        // selecting position -1.
        int at = Arrays.asList(items(spinner)).indexOf(item);
        assertTrue(item, at >= 0);
        spinner.setSelection(at);
    }

    static String[] items(Spinner spinner) {
        // Reads each adapter item with toString, so any adapter item type works.
        String[] out = new String[spinner.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) out[i] = spinner.getAdapter().getItem(i).toString();
        return out;
    }

    static int icon(MeasureFragment mf) {
        // Flushes pending bindings so that countIcon shows the latest btModel icon before its
        // source resource id is read.
        mf.binding.executePendingBindings();
        return shadowOf(mf.binding.countIcon.getDrawable()).getCreatedFromResId();
    }

    static int sockets() {
        // Same lock as the shadow, because sockets are added from another thread.
        synchronized (CaliperDevice.sockets) {
            return CaliperDevice.sockets.size();
        }
    }

    static BluetoothSocket socket(int i) {
        synchronized (CaliperDevice.sockets) {
            return CaliperDevice.sockets.get(i);
        }
    }

    static void feed(BluetoothSocket socket, String chars) {
        try {
            // Flushed so the bytes reach the socket's input stream. IOException becomes
            // AssertionError, so callers need no throws clause.
            shadowOf(socket).getInputStreamFeeder().write(chars.getBytes());
            shadowOf(socket).getInputStreamFeeder().flush();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper while the serial replacement's thread connects and reads. */
    static void waitFor(int clockMs, BooleanSupplier done) {
        // At most 300 passes of a 10 ms sleep, about 3 s of real time, each followed by clockMs of
        // looper time. The final assert fails if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(clockMs);
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle(int ms) {
        // Runs the tasks due now, then advances the clock by ms and runs the tasks that fall due.
        // With 0, only the first step does anything.
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
