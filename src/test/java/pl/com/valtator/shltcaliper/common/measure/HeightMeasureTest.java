/*
 * Drives the tree-height feature through its real screens. A measure form opens the height screen
 * for a result; the height settings screen stores eye height, step length, finder and mode; and
 * the height screen follows a mode's stages. Orientation readings come from a shadow sensor, and
 * each is taken and refreshed only when tilt advances the shared clock. Views without ids are
 * reached by child-index paths. The view model, the math functions and the input validators are
 * also checked on their own.
 */
package pl.com.valtator.shltcaliper.common.measure;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.measure.settings.HeightSettingsActivity;
import pl.com.valtator.shltcaliper.common.measure.settings.MeasureModeDialog;
import pl.com.valtator.shltcaliper.measure.MeasureTypeFragment;
import pl.com.valtator.shltcaliper.measure.NoteActivity;
import pl.com.valtator.shltcaliper.measure.ParamsFragment;
import pl.com.valtator.shltcaliper.settings.SettingsFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.valtator.shltcaliper.common.measure.LengthFormatterKt.formatLength;
import static pl.com.valtator.shltcaliper.common.measure.MeasureMathKt.solveDistance;
import static pl.com.valtator.shltcaliper.common.measure.MeasureMathKt.solveQuadratic;

/**
 * Tree height and the height settings through the real screens. The orientation sensor is
 * Robolectric's; the computation and io schedulers the sensor pipeline runs on are one TestScheduler,
 * so a reading and its 400 ms refresh happen when the test says.
 */
@RunWith(RobolectricTestRunner.class)
public class HeightMeasureTest {

    /**
     * Used to grant, deny and compare the requested permissions.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private final TestScheduler clock = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();
    private Sensor orientation;

    @Before
    public void setUp() {
        // Both handlers are set before any screen is built, so the sensor pipeline's timers land
        // on the shared clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        // Added to the shadow sensor manager so listeners the screens register receive the events
        // tilt sends.
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        sensors().addSensor(orientation);
        // Granted by default; the permission test denies it again.
        shadowOf(app).grantPermissions(CAMERA);
    }

    @After
    public void tearDown() {
        // Puts RxJava's schedulers back so the shared clock stays with this class's tests.
        RxJavaPlugins.reset();
    }

    private ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    }

    /** One orientation reading with the given pitch, then one screen refresh. */
    private void tilt(float pitch) {
        // Runs work already due on the clock first, so a subscription queued there is in place
        // before the event is sent.
        clock.triggerActions();
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{0f, pitch, 0f}).build());
        // 400 ms is one refresh, which moves the reading into the bound views.
        clock.advanceTimeBy(400, TimeUnit.MILLISECONDS);
        idle();
    }

    /** Runs posted work, including the data binding's next frame. */
    private static void idle() {
        // 20 ms of looper time also covers work posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private String text(int res) {
        return app.getString(res);
    }

    // the height screen's bound views without ids, by their place in fragment_height
    private static final int[] MODE = {0, 0, 0}, DEGREE = {0, 0, 1}, DISTANCE_INFO = {0, 1, 0},
            LABEL = {0, 2, 0, 0}, RESULT = {0, 2, 0, 1}, DISTANCE = {0, 2, 1, 1}, NEXT = {0, 2, 2, 0},
            SAVE = {0, 2, 2, 1}, OVERLAY = {1}, TITLE = {1, 0, 0};

    /**
     * Follows child indexes from the fragment's root view, so each path above breaks if
     * fragment_height's nesting changes.
     */
    private static View at(HeightMeasureFragment f, int... path) {
        View v = f.getView();
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    private static String shown(View v) {
        return ((TextView) v).getText().toString();
    }

    private static HeightMeasureFragment heightScreen(HeightMeasureActivity a) {
        return (HeightMeasureFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void standingFormGetsTheFlatHeightMeasuredOnTheHeightScreen() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("thgt-j11@example.com", "secret1");
        NoteActivity types = Robolectric.buildActivity(NoteActivity.class).setup().get();
        types.replaceFragment(R.id.containerNote, new MeasureTypeFragment());
        idle();
        // The standing button starts another NoteActivity; it is built from that intent and opens
        // on the params form.
        types.findViewById(R.id.standingWoodBtn).performClick();
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ParamsFragment params = (ParamsFragment) note.getSupportFragmentManager().findFragmentById(R.id.containerNote);
        // Saving an address and then the type moves that activity on to the measure form.
        params.binding.addressEt.setText("H1");
        params.binding.saveAddressBtn.performClick();
        params.binding.saveTypeBtn.performClick();
        idle();
        pl.com.valtator.shltcaliper.measure.MeasureFragment form = (pl.com.valtator.shltcaliper.measure.MeasureFragment)
                note.getSupportFragmentManager().findFragmentById(R.id.containerNote);

        // Opened for a result; the same intent is handed back later with receiveResult.
        form.binding.openFtBtn.performClick();
        ShadowActivity.IntentForResult open = shadowOf(note).getNextStartedActivityForResult();
        assertEquals(HeightMeasureActivity.class.getName(), open.intent.getComponent().getClassName());
        HeightMeasureActivity height = Robolectric.buildActivity(HeightMeasureActivity.class, open.intent).setup().get();
        assertTrue(((CameraView) height.findViewById(R.id.camera_view)).isActivated());   // permission granted
        HeightMeasureFragment f = heightScreen(height);

        // Pitch -30 reads as 30.0°; the info is the flat distance for the 145 cm eye height, tan
        // 30° × 145 ≈ 83.7 cm.
        tilt(-30f);
        assertEquals("30.0\u00b0", shown(at(f, DEGREE)));
        assertEquals(formatLength(Math.tan(Math.toRadians(30)) * 145), shown(at(f, DISTANCE_INFO)));

        // Unreadable input is refused with an error, and the distance overlay stays up.
        f.binding.distanceInput.setText("abc");
        f.binding.saveDistBtn.performClick();
        assertEquals(text(R.string.distance_val_error), f.binding.distanceInput.getError().toString());
        assertEquals(View.VISIBLE, at(f, OVERLAY).getVisibility());

        f.binding.editBtn.performClick();                       // metres -> steps
        idle();
        assertEquals(text(R.string.steps_to_tree), f.binding.distanceInput.getHint().toString());
        assertEquals(text(R.string.tree_steps_title), shown(at(f, TITLE)));
        // The button's icon shows the other mode: ic_nature while in steps, ic_steps while in
        // metres.
        assertEquals(R.drawable.ic_nature, shadowOf(f.binding.editBtn.getDrawable()).getCreatedFromResId());
        f.binding.editBtn.performClick();                       // back to metres
        idle();
        assertEquals(text(R.string.distance_to_tree), f.binding.distanceInput.getHint().toString());
        assertEquals(R.drawable.ic_steps, shadowOf(f.binding.editBtn.getDrawable()).getCreatedFromResId());

        // 10 m is taken as 1000 cm and closes the overlay.
        f.binding.distanceInput.setText("10");
        f.binding.saveDistBtn.performClick();
        idle();
        assertEquals(View.GONE, at(f, OVERLAY).getVisibility());
        assertEquals(formatLength(1000), shown(at(f, DISTANCE)));
        at(f, SAVE).performClick();                       // no reading since: nothing to save
        assertEquals(text(R.string.can_not_save), ShadowToast.getTextOfLatestToast());
        assertFalse(height.isFinishing());

        // At 135° the result of 1145 cm fits 1000 cm × tan(135° − 90°) plus the 145 cm eye height.
        tilt(-135f);
        assertEquals(formatLength(1145), shown(at(f, RESULT)));
        at(f, SAVE).performClick();
        assertTrue(height.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(height).getResultCode());
        Intent result = shadowOf(height).getResultIntent();
        // The extra holds the height in metres, as a string with a dot.
        assertEquals("11.45", result.getStringExtra("Height"));

        // Handing the result back to the form fills its height field.
        shadowOf(note).receiveResult(open.intent, Activity.RESULT_OK, result);
        assertEquals("11.45", form.binding.heightEt.getText().toString());
    }

    @Test
    public void heightSettingsAreSavedReadBackAndTheirModeIsFollowed() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("thgt-j12@example.com", "secret1");
        NoteActivity host = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // The settings dialog is shown under the tag the drawer uses, on a NoteActivity host.
        new SettingsFragment().show(host.getSupportFragmentManager(), "settingsDialog");
        idle();
        SettingsFragment settings = (SettingsFragment) host.getSupportFragmentManager().findFragmentByTag("settingsDialog");
        settings.binding.heightSettingsBtn.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HeightSettingsActivity.class.getName(), open.getComponent().getClassName());

        // Kept as a controller so the screen can be paused and destroyed after saving.
        ActivityController<HeightSettingsActivity> c = Robolectric.buildActivity(HeightSettingsActivity.class, open).setup();
        HeightSettingsActivity a = c.get();
        EditText h = a.findViewById(R.id.heightInput);
        EditText s = a.findViewById(R.id.stepInput);
        // Defaults before anything is saved: 145 cm eye height and 85 cm step.
        assertEquals("145", h.getText().toString());
        assertEquals("85", s.getText().toString());

        // With no reading yet, calibration is refused; after a -3 pitch it stores -3 as the offset
        // later readings are corrected by.
        a.findViewById(R.id.calibrateBtn).performClick();
        assertEquals(text(R.string.wait_for_sensors), ShadowToast.getTextOfLatestToast());
        tilt(-3f);
        a.findViewById(R.id.calibrateBtn).performClick();
        assertEquals(text(R.string.calibrated_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(-3.0, a.countModel.getDegreeCalibrated().get(), 0);

        // A zero height and then an empty step are each refused with number_error, and the screen
        // stays open.
        h.setText("0");
        a.findViewById(R.id.saveBtn).performClick();
        assertEquals(text(R.string.number_error), h.getError().toString());
        h.setText("170");
        s.setText("");
        a.findViewById(R.id.saveBtn).performClick();
        assertEquals(text(R.string.number_error), s.getError().toString());
        assertFalse(a.isFinishing());
        s.setText("75");
        ((RadioGroup) a.findViewById(R.id.finderRg)).check(R.id.lineFinder);

        // The mode dialog saves RECESS, which the height screen below follows.
        a.findViewById(R.id.setupBtn).performClick();
        idle();
        MeasureModeDialog d = (MeasureModeDialog) a.getSupportFragmentManager().findFragmentByTag("dialogSetup");
        ((RadioGroup) d.getView().findViewById(R.id.area_Rg)).check(R.id.recess);
        d.getView().findViewById(R.id.saveBtn).performClick();
        idle();
        // With all fields valid, saving shows a toast and finishes the screen.
        a.findViewById(R.id.saveBtn).performClick();
        assertEquals(text(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Closed fully before a new screen reads the settings back.
        c.pause().stop().destroy();

        // read back: by the next screen, and from the preferences by a new model
        ActivityController<HeightSettingsActivity> next = Robolectric.buildActivity(HeightSettingsActivity.class).setup();
        HeightSettingsActivity b = next.get();
        assertEquals("170", ((EditText) b.findViewById(R.id.heightInput)).getText().toString());
        assertEquals("75", ((EditText) b.findViewById(R.id.stepInput)).getText().toString());
        assertEquals(R.id.lineFinder, ((RadioGroup) b.findViewById(R.id.finderRg)).getCheckedRadioButtonId());
        // A model built straight from the default preferences reads the same values, so they were
        // stored, not only held by the screen.
        MeasureViewModel stored = new MeasureViewModel(PreferenceManager.getDefaultSharedPreferences(app));
        assertEquals(170, stored.getHeight().get());
        assertEquals(75, stored.getStepLength().get());
        assertEquals(FinderType.LINE, stored.getViewFinderType().get());
        assertEquals(MeasureMode.RECESS, stored.getAreaType().get());
        assertEquals(-3.0, stored.getDegreeCalibrated().get(), 0);

        // no reading within 9 s: the sensor is subscribed again, and a pause stops every refresh
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        idle();
        next.pause();
        clock.advanceTimeBy(400, TimeUnit.MILLISECONDS);
        idle();
        // After the pause no refresh runs, so the degree info stays empty.
        assertEquals("", b.countModel.getDegreeInfo().get());
        next.stop().destroy();

        // Following RECESS: the lower point first, then the top, then save
        HeightMeasureActivity m = Robolectric.buildActivity(HeightMeasureActivity.class).setup().get();
        HeightMeasureFragment f = heightScreen(m);
        // The mode label shows the RECESS just saved.
        assertEquals(text(R.string.recess), shown(at(f, MODE)));
        f.binding.distanceInput.setText("10");
        f.binding.saveDistBtn.performClick();
        idle();
        assertEquals(text(R.string.lower_point), shown(at(f, LABEL)));
        tilt(-83f);                                             // 80 deg after the calibration
        assertEquals("80.0\u00b0", shown(at(f, RESULT)));
        // Next moves from the lower point to the height step.
        at(f, NEXT).performClick();
        idle();
        assertEquals(text(R.string.height), shown(at(f, LABEL)));
        tilt(-133f);
        // The arguments are the 170 cm eye height, the 80° lower point, 1000 cm, and the 130° top,
        // which is -133 corrected by the -3 calibration.
        Double expected = solveQuadratic(170.0, 80.0, 1000.0, 130.0);   // the eye height in cm
        assertEquals(1015.41, expected, 0.01);
        assertEquals(formatLength(expected), shown(at(f, RESULT)));
        at(f, SAVE).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        // The extra is the result in metres, with a dot as the decimal separator.
        assertEquals(LengthFormatterKt.formatValue(expected / 100).replace(',', '.'),
                shadowOf(m).getResultIntent().getStringExtra("Height"));
    }

    @Test
    public void cameraPermissionIsAskedExplainedAndRefused() {
        // Denied before the screen is built, so setup requests it and leaves the camera inactive.
        shadowOf(app).denyPermissions(CAMERA);
        ActivityController<HeightMeasureActivity> c = Robolectric.buildActivity(HeightMeasureActivity.class).setup();
        HeightMeasureActivity a = c.get();
        CameraView camera = a.findViewById(R.id.camera_view);
        assertArrayEquals(CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertFalse(camera.isActivated());
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial with no rationale due gives the never-ask toast; once the rationale is due, the
        // same result gives the denied toast.
        a.onRequestPermissionsResult(0, CAMERA, denied);
        assertEquals(text(R.string.permission_camera_never_ask), ShadowToast.getTextOfLatestToast());
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        a.onRequestPermissionsResult(0, CAMERA, denied);
        assertEquals(text(R.string.permission_camera_denied), ShadowToast.getTextOfLatestToast());

        c.pause().resume();                                     // asked again: the rationale is due now
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.permission_camera_rationale),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Declining the rationale shows the denied toast; accepting it after the next resume
        // requests the permission again with no toast.
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(text(R.string.permission_camera_denied), ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        ShadowToast.reset();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertArrayEquals(CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(CAMERA);
        // The grant activates the camera.
        a.onRequestPermissionsResult(0, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(camera.isActivated());
        a.onRequestPermissionsResult(1, CAMERA, denied);       // another request code: ignored
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stagesFlowAndOnlyAHeightStepWithAResultSaves() {
        // The view model is driven directly here; the screen only supplies it.
        HeightMeasureActivity a = Robolectric.buildActivity(HeightMeasureActivity.class).setup().get();
        HeightMeasureFragment f = heightScreen(a);
        HeightMeasureViewModel vm = f.viewModel;
        MeasureViewModel count = vm.getCountModel();   // its distance is the angle the stages follow

        // "next" with the sensor distance: too far (null) gives nothing to save
        count.getCalculatedDistance().set(null);
        // From DISTANCE, advance goes to FLAT_HEIGHT; with the calculated distance null there is
        // no result, so save refuses.
        vm.advance();
        assertEquals(MeasureStage.FLAT_HEIGHT, vm.getUiState().getMeasureState());
        count.getAngle().set(135.0);
        vm.save();
        assertEquals(text(R.string.can_not_save), ShadowToast.getTextOfLatestToast());

        // steps: 3 steps of 85 cm; a result below ground is clamped to 0
        vm.detach();
        // Detach restarts at DISTANCE; in steps mode the input 3 means 3 × 85 cm = 255 cm.
        vm.getUiState().toggleDistanceMode();
        vm.applyInput(3.0);
        assertEquals(formatLength(255), vm.getHeightText().get());
        // A 10° reading gives a height below ground, shown as 0.
        count.getAngle().set(10.0);
        assertEquals(formatLength(0), vm.getResultText().get());

        // ELEVATION: BOTTOM keeps the angle and cannot save; UP solves the distance
        vm.detach();
        vm.getUiState().toggleDistanceMode();
        // The mode is set before the input, so the input leads to ELEVATION's BOTTOM stage instead
        // of FLAT_HEIGHT.
        count.saveAreaType(MeasureMode.ELEVATION.ordinal());
        vm.applyInput(10.0);
        assertEquals(MeasureStage.BOTTOM, vm.getUiState().getMeasureState());
        assertTrue(vm.getUiState().getShowMainInfoBtn().get());
        // At BOTTOM the result is the angle itself, and save is refused.
        count.getAngle().set(80.0);
        assertEquals("80.0\u00b0", vm.getResultText().get());
        ShadowToast.reset();
        vm.save();
        assertEquals(text(R.string.can_not_save), ShadowToast.getTextOfLatestToast());
        vm.advance();
        assertEquals(MeasureStage.UP, vm.getUiState().getMeasureState());
        assertTrue(vm.getUiState().getShowSaveBtn().get());
        count.getAngle().set(130.0);
        // Default 145 cm eye height, 80° bottom, 1000 cm distance, 130° top.
        Double up = solveDistance(145.0, 80.0, 1000.0, 130.0);
        assertEquals(formatLength(up), vm.getResultText().get());
        count.getAngle().set(0.0);                           // no answer: "...", the last result kept
        assertEquals("...", vm.getResultText().get());
        assertEquals(up, vm.getMeasuredValue().get());

        // RECESS: solved by the quadratic; above 180 there is no answer
        count.saveAreaType(MeasureMode.RECESS.ordinal());
        // Switching to RECESS mid-stage takes effect at the next reading.
        count.getAngle().set(130.0);
        assertEquals(formatLength(solveQuadratic(145.0, 80.0, 1000.0, 130.0)), vm.getResultText().get());
        count.getAngle().set(190.0);
        assertEquals("...", vm.getResultText().get());

        // restart: back to DISTANCE, readings no longer followed
        vm.detach();
        assertEquals(MeasureStage.DISTANCE, vm.getUiState().getMeasureState());
        assertTrue(vm.getUiState().getShowDistanceSetUp().get());
        count.getAngle().set(120.0);
        assertEquals("", vm.getResultText().get());
    }

    @Test
    public void validatorsRefuseEmptyZeroNegativeAndUnreadableNumbers() {
        EditText e = new EditText(app);
        // The integer validator also refuses a decimal.
        for (String bad : new String[]{"", "0", "-3", "1.5"}) {
            // The error is cleared first, so each check sees only the error this call sets.
            e.setError(null);
            e.setText(bad);
            // The input string is the assertion message, naming the case that failed.
            assertFalse(bad, MeasureValidatorsKt.validatePositiveInt(e, "bad"));
            assertEquals("bad", e.getError().toString());
        }
        // The decimal validator needs a dot: "1,5" is refused.
        for (String bad : new String[]{"", "0.0", "-2.5", "1,5", "x"}) {
            e.setError(null);
            e.setText(bad);
            assertFalse(bad, MeasureValidatorsKt.validatePositiveDouble(e, "bad"));
            assertEquals("bad", e.getError().toString());
        }
        e.setError(null);
        e.setText("7");
        assertTrue(MeasureValidatorsKt.validatePositiveInt(e, "bad"));
        // Valid inputs set no error, so the one cleared before stays null.
        e.setText("2.5");
        assertTrue(MeasureValidatorsKt.validatePositiveDouble(e, "bad"));
        assertNull(e.getError());
    }
}
