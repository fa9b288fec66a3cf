/*
 * Before every test, a fresh account is registered through the login screen with a random e-mail,
 * and its uid and the login model's AccountManager are kept. The tests then build DrawerActivity
 * and check, in both the UI and the account state, the trial text in the header and the params
 * screen after expiry, the refusal of a licence key, and logout. next() drains the looper so that
 * posted work has started its activity before the intent is read.
 */
package pl.com.valtator.shltcaliper;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import pl.com.valtator.shltcaliper.account.AccountManager;
import pl.com.valtator.shltcaliper.login.LoginActivity;
import pl.com.valtator.shltcaliper.measure.NoteActivity;
import pl.com.valtator.shltcaliper.measure.ParamsFragment;
import pl.com.valtator.shltcaliper.register.RegisterFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Trial status, licence key and log out, from the drawer of a new account. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAccountTest {

    /**
     * Both are set in newAccount and read by every test.
     */
    private String uid;
    private AccountManager rm;

    /**
     * Resolves resources, so assertions compare against the app's localized text.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new account made on the login screen in register mode. */
    @Before
    public void newAccount() {
        // Signing out first means registration starts with no current user.
        FirebaseAuth.getInstance().signOut();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to register mode before the fields are filled.
        a.model.toggleMode();
        // A random address makes every run register a new account.
        a.binding.emailEt.setText(UUID.randomUUID() + "@x.pl");
        a.binding.passwordEt.setText("secret1");
        a.binding.nameEt.setText("secret1");
        a.binding.signInButton.performClick();
        // A successful registration opens DrawerActivity.
        assertEquals(DrawerActivity.class.getName(), next().getComponent().getClassName());
        // Read only after success, when a current user exists.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        rm = a.model.getRm();
    }

    private DrawerActivity drawer() {
        // The looper is drained after setup so that posted account updates reach the header before
        // any assertion.
        DrawerActivity d = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return d;
    }

    /** The header's children: logo, e-mail (1), status icon, trial status (3). */
    private static String header(DrawerActivity d, int child) {
        // The header is the navigation view's first header view, index 0.
        android.view.ViewGroup h = (android.view.ViewGroup) ((NavigationView) d.findViewById(R.id.navigationView)).getHeaderView(0);
        return ((TextView) h.getChildAt(child)).getText().toString();
    }

    @Test
    public void headerShowsTrialDaysThenExpiryAndParamsShowOnlyExpiredLay() {
        DrawerActivity d = drawer();
        assertEquals(rm.getState().getEmail().get(), header(d, 1));
        // A new account shows the trial text followed by ":14".
        assertEquals(str(R.string.remaining_trial_days) + ":14", header(d, 3));

        // the server holds an init of 15 days ago: the open header follows
        rm.setupAccount(System.currentTimeMillis() - 15L * 86_400_000L, false);
        // Fifteen days back is 15 × 86,400,000 ms; once the looper runs, the already open header
        // switches to trial_expire without the drawer being rebuilt.
        ShadowLooper.idleMainLooper();
        assertEquals(str(R.string.trial_expire), header(d, 3));

        NoteActivity n = Robolectric.buildActivity(NoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ParamsFragment p = (ParamsFragment) n.getSupportFragmentManager().findFragmentById(R.id.containerNote);
        // With the trial expired, the params screen shows expiredLay.
        assertEquals(View.VISIBLE, p.binding.expiredLay.getVisibility());
        p.binding.addressEt.setText("A1");
        p.binding.saveAddressBtn.performClick();
        // Saving an address in this state shows no toast, and the address layout stays visible.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(View.VISIBLE, p.binding.addressLay.getVisibility());
    }

    @Test
    public void licenceKeyIsCheckedAndRefused() {
        DrawerActivity d = drawer();
        // nav_full puts RegisterFragment into R.id.container.
        d.onNavigationItemSelected(new RoboMenuItem(R.id.nav_full));
        ShadowLooper.idleMainLooper();
        RegisterFragment f = (RegisterFragment) d.getSupportFragmentManager().findFragmentById(R.id.container);

        // With an empty key, the field gets the check_data error and registration never starts.
        f.binding.regBtn.performClick();
        assertEquals(str(R.string.check_data), f.binding.keyEt.getError().toString());
        assertFalse(rm.getRegistering().get());

        f.binding.keyEt.setText("ABCD-1234-EFGH");
        // A well-formed key sets registering at once; after the looper runs, the refusal shows a
        // check_data toast, clears registering, hides the progress layout and leaves the account
        // unregistered.
        f.binding.regBtn.performClick();
        assertTrue(rm.getRegistering().get());
        ShadowLooper.idleMainLooper();
        assertEquals(str(R.string.check_data), ShadowToast.getTextOfLatestToast());
        assertFalse(rm.getRegistering().get());
        assertEquals(View.GONE, f.binding.progressLayout.getVisibility());
        assertFalse(rm.getState().isRegistered().get());

        f.binding.emailBtn.performClick();
        // The e-mail button opens a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
    }

    @Test
    public void logoutClearsBindingSignsOutAndOpensLogin() {
        DrawerActivity d = drawer();
        // The record returned for this uid holds an "isin" entry while logged in, and has none
        // after logout.
        assertNotNull(pl.com.valtator.shltcaliper.login.LoginTest.usr(uid).get("isin"));
        d.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Logout finishes the drawer as well as opening the login screen.
        assertTrue(d.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(pl.com.valtator.shltcaliper.login.LoginTest.usr(uid).get("isin"));
        // Logout resets the stored e-mail to an empty string and clears the logged-in flag.
        assertEquals("", rm.getState().getEmail().get());
        assertFalse(rm.getState().isLogged().get());
    }
}
