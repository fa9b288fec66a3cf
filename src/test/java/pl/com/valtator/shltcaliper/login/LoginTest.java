/*
 * Runs the login flow against Firebase auth and database under Robolectric. launch swaps the
 * RxJava io scheduler for a TestScheduler, starts SplashActivity and advances three seconds so its
 * routing fires; next then idles the main looper and names the activity that was started. submit
 * opens LoginActivity, puts it into register or sign-in mode, fills the fields and presses the
 * button, while usr reads a user's record under r/usr. Each test registers a random e-mail and
 * starts signed out.
 */
package pl.com.valtator.shltcaliper.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Later launches, the tutorial, creating an account and signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    // The auth stand-in keeps its accounts and signed-in user for the whole run.
    @Before
    public void signOut() {
        // Each test begins with no signed-in user, whatever the previous test left behind.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void resetRx() {
        // Drops the scheduler handler set by launch so it cannot reach later tests.
        RxJavaPlugins.reset();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String next() {
        ShadowLooper.idleMainLooper();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null means no activity was started since the last call; each call consumes one started
        // intent.
        return i == null ? null : i.getComponent().getClassName();
    }

    static LoginActivity submit(boolean register, String email, String pass, String repeat) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The switch is clicked only when the current mode differs from the one wanted, because
        // the mode carries over between screens.
        if (register != a.model.isRegisterMode()) child(a, 4).performClick(); // the model outlives the screen
        a.binding.emailEt.setText(email);
        a.binding.passwordEt.setText(pass);
        // nameEt serves as the repeated-password field in register mode and is hidden when signing
        // in.
        a.binding.nameEt.setText(repeat);
        a.binding.signInButton.performClick();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** 1: title, 4: the register/login switch (after the logo, title, form and signInButton). */
    static TextView child(LoginActivity a, int i) {
        // Indexes into signInButton's parent, so the indices noted above hold only while the
        // layout keeps that child order.
        return (TextView) ((android.view.ViewGroup) a.binding.signInButton.getParent()).getChildAt(i);
    }

    public static Map<?, ?> usr(String uid) {
        // The one-element array carries the listener's value out of the anonymous class.
        final Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference("r/usr").child(uid).addListenerForSingleValueEvent(new com.google.firebase.database.m() {
            public void a(com.google.firebase.database.a_2 s) { out[0] = s.b(); }
            public void a(com.google.firebase.database.b_2 e) { }
        });
        // Idling lets the listener's callback run before the array is read.
        ShadowLooper.idleMainLooper();
        return (Map<?, ?>) out[0];
    }

    private String launch() {
        TestScheduler clock = new TestScheduler();
        // Every io scheduler request now gets this clock, so the splash delay passes only when the
        // clock is advanced.
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        Robolectric.buildActivity(SplashActivity.class).setup();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        return next();
    }

    @Test
    public void laterLaunchGoesToLoginOrToDrawerForBoundUser() {
        launch(); // the first launch (tutorial) is StartTest's
        // After the first launch, a signed-out user is routed to LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch());

        // A random address keeps this account apart from the ones other tests create in the same
        // run.
        String email = UUID.randomUUID() + "@x.pl";
        submit(true, email, "secret1", "secret1");
        assertEquals(DrawerActivity.class.getName(), next());
        // A signed-in user bound to this device goes straight to the drawer.
        assertEquals(DrawerActivity.class.getName(), launch());

        // bound to another device: back to login, signed out
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A different isin value binds the account to another device, and the next launch signs
        // the user out.
        FirebaseDatabase.getInstance().getReference("r/usr").child(uid).child("isin").setValue("other-device");
        assertEquals(LoginActivity.class.getName(), launch());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void tutorialShowsSevenSlidesThenSkipAsksAndDoneOpensLogin() {
        TutorialActivity t = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        int[][] slides = {{R.string.menu, R.string.tip_start}, {R.string.bluetooth, R.string.tip_one},
                {R.string.add_measure, R.string.tip_two}, {R.string.saved_documents, R.string.tip_four},
                {R.string.action_settings, R.string.tip_three}, {R.string.export, R.string.tip_five},
                {R.string.youre_ready, R.string.ready_tip}};
        // Seven slides are checked, each for its title in countTv and its text in infoTV, in the
        // order of the table above.
        assertEquals(7, t.getPager().getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            // Jumping without smooth scroll and then idling lets the page fragment be created
            // before its view is read.
            t.getPager().setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            View v = ((Fragment) t.getPager().getAdapter().instantiateItem(t.getPager(), i)).getView();
            assertEquals(str(slides[i][0]), ((TextView) v.findViewById(R.id.countTv)).getText().toString());
            assertEquals(str(slides[i][1]), ((TextView) v.findViewById(R.id.infoTV)).getText().toString());
        }

        t.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining the skip dialog keeps the tutorial open on the last slide, index 6, with no
        // activity started.
        assertNull(next());
        assertEquals(6, t.getPager().getCurrentItem());
        assertFalse(t.isFinishing());

        t.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the skip opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), next());

        TutorialActivity done = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The done button on a fresh tutorial also opens LoginActivity.
        done.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void registerCreatesAccountWithTrialAndDeviceBinding() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen starts in login mode with the repeat field hidden.
        assertEquals(str(R.string.login), a.binding.signInButton.getText().toString());
        assertEquals(View.GONE, a.binding.nameEt.getVisibility());
        // The switch changes the title, button and switch text and shows the repeat field; a
        // second click restores login mode.
        child(a, 4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(str(R.string.register), child(a, 1).getText().toString());
        assertEquals(str(R.string.register), a.binding.signInButton.getText().toString());
        assertEquals(str(R.string.has_account), child(a, 4).getText().toString());
        assertEquals(View.VISIBLE, a.binding.nameEt.getVisibility());
        child(a, 4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(str(R.string.login), child(a, 1).getText().toString());
        assertEquals(str(R.string.no_register_yet), child(a, 4).getText().toString());
        assertEquals(View.GONE, a.binding.nameEt.getVisibility());

        // Read before registering, so the record's init time can be bounded on both sides.
        long before = System.currentTimeMillis();
        String email = UUID.randomUUID() + "@x.pl";
        submit(true, email, "secret1", "secret1");
        assertEquals(DrawerActivity.class.getName(), next());

        Map<?, ?> rec = usr(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // init falls between the two clock readings, registered starts false, appVersion is 2, and
        // isin holds the instance token that binds the account to this device.
        assertTrue((Long) rec.get("init") >= before && (Long) rec.get("init") <= System.currentTimeMillis());
        assertEquals(false, rec.get("registered"));
        assertEquals(2L, ((Number) rec.get("appVersion")).longValue());
        assertEquals(FirebaseInstanceId.getInstance().getToken(), rec.get("isin"));
    }

    @Test
    public void registerRefusesBadFieldsOfflineAndTakenEmail() {
        // Each bad field sets an error on its own input: a malformed e-mail, a three-letter
        // password, and a mismatched repeat on nameEt; no activity starts.
        assertNotNull(submit(true, "bad", "secret1", "secret1").binding.emailEt.getError());
        assertNotNull(submit(true, "x@y.pl", "abc", "abc").binding.passwordEt.getError());
        assertEquals(str(R.string.different_pasword_error), submit(true, "x@y.pl", "secret1", "secret2").binding.nameEt.getError().toString());
        assertNull(next());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the request is refused with a toast and nobody is signed in; the
        // saved network info is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(true, UUID.randomUUID() + "@x.pl", "secret1", "secret1");
        assertEquals(str(R.string.internet_connection_required), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        shadowOf(cm).setActiveNetworkInfo(online);

        String email = UUID.randomUUID() + "@x.pl";
        submit(true, email, "secret1", "secret1");
        assertEquals(DrawerActivity.class.getName(), next());
        FirebaseAuth.getInstance().signOut();
        // Registering an e-mail that is already taken, with another password, shows
        // password_incorrect and leaves the user signed out.
        submit(true, email, "secret2", "secret2");
        assertEquals(str(R.string.password_incorrect), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next());
    }

    @Test
    public void signInNeedsRightPasswordAndThisDevice() {
        String email = UUID.randomUUID() + "@x.pl";
        submit(true, email, "secret1", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Consumes the drawer intent left by registering.
        next();
        FirebaseAuth.getInstance().signOut();

        // A wrong password gives login_error and no navigation.
        submit(false, email, "wrong12", "");
        assertEquals(str(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertNull(next());

        submit(false, email, "secret1", "");
        assertEquals(DrawerActivity.class.getName(), next());

        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference("r/usr").child(uid).child("isin").setValue("other-device");
        // With isin pointing at another device, even the correct password fails with
        // logged_on_another_dev, and the user ends signed out.
        submit(false, email, "secret1", "");
        assertEquals(str(R.string.logged_on_another_dev), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next());
    }
}
