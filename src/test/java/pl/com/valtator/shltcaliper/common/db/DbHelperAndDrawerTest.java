/*
 * Checks the database seeded on first use and the catalog lookups built on it, then the drawer
 * screen reached through the shared Screens.drawer() sign-up. The drawer test walks through the
 * start permission request, each menu item's screen with the drawer closing after it, and the
 * settings dialog. It then checks the back key's three steps: close the drawer, pop the back
 * stack, then ask before finishing.
 */
package pl.com.valtator.shltcaliper.common.db;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.Species;
import pl.com.valtator.shltcaliper.common.model.ThicknessType;
import pl.com.valtator.shltcaliper.export.ExportFragment;
import pl.com.valtator.shltcaliper.measure.MeasureTypeFragment;
import pl.com.valtator.shltcaliper.register.RegisterFragment;
import pl.com.valtator.shltcaliper.settings.SettingsFragment;
import pl.com.valtator.shltcaliper.show.ListFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.valtator.shltcaliper.common.db.Screens.*;

/** The seeded database and the lookups on it; the drawer's permissions, items and back key. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperAndDrawerTest {

    @Test
    public void newDatabaseHoldsSeededSpeciesAndSixAssortmentsFoundByTypeThicknessAndAnyCase() {
        WoodRepository repository = new WoodRepository(app());
        StringBuilder species = new StringBuilder();
        for (Species s : repository.getSpecies()) species.append(s.getName()).append(',');
        // Species come back in the order of the species_array resource; the loop leaves a trailing
        // comma, hence the one appended here.
        assertEquals(String.join(",", app().getResources().getStringArray(R.array.species_array)) + ",", species.toString());
        StringBuilder assortments = new StringBuilder();
        for (Sortyment s : repository.getSortyments())
            assortments.append(s.getName()).append(' ').append(s.getMeasureType()).append(' ').append(s.getThicknessType()).append(',');
        // Each seeded assortment as name, measure type and thickness type, in seeding order.
        assertEquals("A1 STANDING None,A2 STANDING None,B1 LYING Roller,B2 LYING Roller,C1 LYING Block,C2 LYING Block,",
                assortments.toString());

        MeasureController catalog = new MeasureController(repository);
        // Names are filtered by measure type or by thickness type and keep the seeded order.
        assertArrayEquals(new String[]{"A1", "A2"}, catalog.getSortymentNames(MeasureType.STANDING));
        assertArrayEquals(new String[]{"B1", "B2", "C1", "C2"}, catalog.getSortymentNames(MeasureType.LYING));
        assertArrayEquals(new String[]{"B1", "B2"}, catalog.getSortymentNamesByThickness(ThicknessType.Roller));
        assertArrayEquals(new String[]{"C1", "C2"}, catalog.getSortymentNamesByThickness(ThicknessType.Block));
        // Lookup by name ignores case and gives null for an unknown name.
        assertEquals(ThicknessType.Block, catalog.findSortyment("c2").getThicknessType());
        assertNull(catalog.findSortyment("Z9"));
        // The measure type set first limits which names selectSortyment accepts.
        catalog.setMeasureType(MeasureType.LYING);
        catalog.selectSortyment("b2");
        assertEquals("B2", catalog.getSortyment().getName());
        catalog.selectSortyment("a1"); // a standing name is not among the lying ones: the choice stays
        assertEquals("B2", catalog.getSortyment().getName());
    }

    /** Runs the drawer's slide animation to its end, as the display's frames would. */
    static void settle(DrawerLayout layout) {
        // 40 frames of 20 ms give 800 ms of looper time; computeScroll is called by hand because
        // nothing is drawn to advance the slide.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
    }

    @Test
    public void drawerAsksPermissionsShowsEachScreenAndBackClosesPopsThenAsks() {
        DrawerActivity drawer = drawer().get();
        // The drawer requests storage, location and Bluetooth permissions when it is created;
        // containsAll allows others in the same request.
        ShadowActivity.PermissionsRequest asked = shadowOf(drawer).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH)));
        DrawerLayout layout = drawer.findViewById(R.id.drawerLayout);
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MeasureTypeFragment);

        // Parallel arrays: each item's expected screen, ending on the measure screen the drawer
        // starts with.
        int[] items = {R.id.nav_files, R.id.nav_export, R.id.nav_full, R.id.nav_measure};
        Class<?>[] screens = {ListFragment.class, ExportFragment.class, RegisterFragment.class, MeasureTypeFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Opened without animation so it is open at once; every item must then close it, which
            // needs settle to finish the slide.
            layout.openDrawer(GravityCompat.START, false);
            assertEquals(screens[i], nav(drawer, items[i]).getClass());
            settle(layout);
            assertFalse(layout.isDrawerOpen(GravityCompat.START));
        }
        layout.openDrawer(GravityCompat.START, false);
        // Settings opens as a dialog fragment tagged settingsDialog rather than replacing the
        // container.
        nav(drawer, R.id.nav_manage);
        assertTrue(drawer.getSupportFragmentManager().findFragmentByTag("settingsDialog") instanceof SettingsFragment);
        settle(layout);
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        ((SettingsFragment) drawer.getSupportFragmentManager().findFragmentByTag("settingsDialog")).dismiss();
        idle();

        // back: an open drawer closes first, then the back stack pops, then the app asks
        layout.openDrawer(GravityCompat.START, false);
        // With the drawer just opened, one back-stack entry is pushed so the first two back
        // presses each have something to undo.
        drawer.getSupportFragmentManager().beginTransaction().replace(R.id.container, new Fragment()).addToBackStack(null).commit();
        idle();
        // The latest dialog so far is the settings one; kept to show later that popping the stack
        // opens no new dialog.
        android.app.Dialog settings = ShadowDialog.getLatestDialog();
        // The first press only closes the drawer, leaving the entry in place.
        drawer.onBackPressed();
        settle(layout);
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertEquals(1, drawer.getSupportFragmentManager().getBackStackEntryCount());
        drawer.onBackPressed();
        idle();
        assertEquals(0, drawer.getSupportFragmentManager().getBackStackEntryCount());
        assertSame(settings, ShadowDialog.getLatestDialog());
        // With the drawer shut and the stack empty, back asks sure_to_finish; No keeps the
        // activity, Yes on the next ask finishes it.
        drawer.onBackPressed();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.sure_to_finish), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(drawer.isFinishing());
        drawer.onBackPressed();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(drawer.isFinishing());
    }
}
