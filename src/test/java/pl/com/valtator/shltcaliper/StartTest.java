/*
 * Checks that the splash screen starts the tutorial only once three seconds have passed. RxJava's
 * io scheduler is routed to a TestScheduler that the test advances by hand, and after each step
 * the main looper is drained, where the start is posted. The handler must be set before the
 * activity is built. The After hook resets RxJava's plugins so the fake clock does not leak into
 * later tests.
 */
package pl.com.valtator.shltcaliper;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import pl.com.valtator.shltcaliper.login.SplashActivity;
import pl.com.valtator.shltcaliper.login.TutorialActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's splash opens the tutorial on a first launch, after its 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void firstLaunchGoesFromSplashToTutorialAfterThreeSeconds() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        Robolectric.buildActivity(SplashActivity.class).setup();

        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // peek leaves the started intent in the queue; get, below, takes it off.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }
}
