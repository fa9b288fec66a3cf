/*
 * Checks AccountManager's trial arithmetic and device binding against Firebase, each test on a
 * newly created user. Every setupAccount or checkLogin call is followed by draining the main
 * looper. Each login result emitted is collected in a list whose size and values the tests then
 * check.
 */
package pl.com.valtator.shltcaliper.account;

import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.login.LoginTest;

import static org.junit.Assert.*;

/** The rules the start, sign-in and trial status rest on: the 14-day trial count and the device binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    private static final long DAY = 86_400_000L;
    private AccountManager rm;
    private String uid;
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void newAccount() {
        NotApp app = (NotApp) RuntimeEnvironment.getApplication();
        rm = new AccountManager(new DatabaseRefs(PreferenceManager.getDefaultSharedPreferences(app), app, FirebaseDatabase.getInstance()), app);
        rm.getLoginResults().subscribe(results::add);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@x.pl", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Backdates the account's creation by age milliseconds before setting it up.
     */
    private void setup(long age, boolean registered) {
        rm.setupAccount(System.currentTimeMillis() - age, registered);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void trialCountsRoundedDaysAndExpiresAfterFourteen() {
        // Remaining days are rounded: 0.4 days used leaves 13.6, shown as 14; 13.6 used leaves
        // 0.4, shown as 0 yet not expired; only past 14 days does the trial expire, and a
        // registered account does not expire even at 30 days.
        setup(DAY * 4 / 10, false);
        assertEquals(14, rm.getState().getRemainingDays().get());
        setup(DAY * 136 / 10, false);
        assertEquals(0, rm.getState().getRemainingDays().get());
        assertFalse(rm.isTrialExpired());
        setup(14 * DAY + 60_000L, false);
        assertTrue(rm.isTrialExpired());
        setup(30 * DAY, true);
        assertFalse(rm.isTrialExpired());
        assertTrue(rm.getState().isRegistered().get());
        assertEquals(0, rm.getState().getRemainingDays().get());
        // One result per setup, all of them true.
        assertEquals(4, results.size());
        assertFalse(results.contains(false));
    }

    @Test
    public void deviceBindingIsSetOnceAndMovedOnlyFromAnOldAppVersion() {
        String token = FirebaseInstanceId.getInstance().getToken();
        setup(0, false);
        assertEquals(token, LoginTest.usr(uid).get("isin"));

        Map<String, Object> old = new HashMap<>();
        old.put("isin", "old-device");
        old.put("appVersion", 1);
        // Simulates an account bound to another device by app version 1: checkLogin moves the
        // binding to this device's token and raises appVersion to 2.
        FirebaseDatabase.getInstance().getReference("r/usr").child(uid).updateChildren(old);
        rm.checkLogin();
        ShadowLooper.idleMainLooper();
        assertEquals(token, LoginTest.usr(uid).get("isin"));
        assertEquals(2L, ((Number) LoginTest.usr(uid).get("appVersion")).longValue());

        // Now on the current version, a different device keeps the binding and the check emits
        // false; three results in all, from the setup and both checks.
        FirebaseDatabase.getInstance().getReference("r/usr").child(uid).child("isin").setValue("other-device");
        rm.checkLogin();
        ShadowLooper.idleMainLooper();
        assertEquals("other-device", LoginTest.usr(uid).get("isin"));
        assertEquals(false, results.get(results.size() - 1));
        assertEquals(3, results.size());
    }
}
