package pl.com.valtator.shltcaliper.common.db;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.GregorianCalendar;

import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Wood;
import pl.com.valtator.shltcaliper.login.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/** The few steps the screen tests share: a new account's drawer, saved woods, list rows. */
public final class Screens {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Registers a new account through LoginActivity (its trial starts) and opens the drawer it leads to. */
    public static ActivityController<DrawerActivity> drawer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getModel().toggleMode();
        login.binding.emailEt.setText("forester" + System.nanoTime() + "@example.com");
        login.binding.passwordEt.setText("secret123");
        login.binding.nameEt.setText("secret123");
        login.binding.signInButton.performClick();
        idle();
        Intent next = shadowOf(app()).getNextStartedActivity();
        ActivityController<DrawerActivity> drawer = Robolectric.buildActivity(DrawerActivity.class, next).setup();
        idle();
        // the permission request the drawer starts with is checked in DbHelperAndDrawerTest
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        return drawer;
    }

    /** Picks a drawer item as a tap on it does and returns what the container then shows. */
    public static Fragment nav(DrawerActivity drawer, int itemId) {
        ((NavigationView) drawer.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(itemId, 0);
        idle();
        return drawer.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Saves a wood as the measure form would: diameter in cm, height/length and width in cm. */
    public static Wood save(String area, long nr, MeasureType type, String assortment,
                            float diameter, float height, Float width, Float volume) {
        Wood w = wood(area, nr, type, assortment, diameter, height, width, volume);
        new WoodRepository(app()).saveWood(w);
        return w;
    }

    public static Wood wood(String area, long nr, MeasureType type, String assortment,
                            float diameter, float height, Float width, Float volume) {
        Wood w = new Wood();
        w.setAreaCode(area);
        w.setNr(nr);
        w.setMeasureType(type);
        w.setSpecies("Pine");
        w.setSortyment(assortment);
        w.setDiameter(diameter);
        w.setHeight(height);
        if (width != null) w.setWidth(width);
        w.setThickness(volume);
        w.setCreatedAt(new GregorianCalendar(2026, 11, 18, 15, 29).getTime());   // an afternoon
        return w;
    }

    /** The row view at a position, after the list has been laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of one view id over all rows of a list. */
    public static String texts(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : ",").append(text(row(list, i), id));
        }
        return out.toString();
    }
}
