/*
 * Each round of the loop drains the main looper, saves the current screen, moves the activity on
 * where needed, and then builds the next activity from the intent the app started. The run stops
 * when no activity was started or after five screens. picture draws the window's decor view into a
 * bitmap and saves it as a PNG.
 */
package pl.com.valtator.shltcaliper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.github.paolorotolo.appintro.AppIntro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.com.valtator.shltcaliper.login.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's host part of a start: `mvn test -Dtest=AppLauncher` starts SplashActivity as the
 * launcher would, lets its 3 s pass, follows each activity that opens (pressing Done on the
 * tutorial's last slide) and writes a picture of every screen to target/screens/. Not a test:
 * surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Robolectric's setup() drives the activity through create, start and resume, so it is
        // visible before the first picture.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cap of five rounds ends the run even if activities keep opening one another.
        for (int screen = 1; activity != null && screen <= 5; screen++) {
            ShadowLooper.idleMainLooper();
            picture(activity, screen + "-" + activity.getClass().getSimpleName() + ".png");
            // Waits in real time, 500 ms beyond the splash's 3 s, before the looper is drained at
            // the end of the round.
            if (activity instanceof SplashActivity) Thread.sleep(3500);
            if (activity instanceof AppIntro) {
                AppIntro intro = (AppIntro) activity;
                // Passing false jumps to the last slide without a scroll animation, so the "-last"
                // picture shows that slide at once.
                intro.getPager().setCurrentItem(intro.getSlides().size() - 1, false);
                ShadowLooper.idleMainLooper();
                picture(activity, screen + "-" + activity.getClass().getSimpleName() + "-last.png");
                intro.onDonePressed(null);
            }
            ShadowLooper.idleMainLooper();
            // Takes the next intent the shadow application recorded; null means nothing was
            // opened, so the loop ends.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The class named in the intent is loaded by reflection and built with that same
            // intent, so the new activity sees its extras.
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void picture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; 360x640 dp at xhdpi (2x) gives 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
