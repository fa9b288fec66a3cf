/*
 * Exercises three settings screens in Robolectric: the settings dialog opened from the drawer,
 * SortymentActivity and ManageSpeciesActivity. The helpers click views and then idle the main
 * looper, so the dialogs, toasts and activity starts a click causes are in place before the next
 * step. Results are read both from the screens' lists and from a fresh WoodRepository, so each
 * change is checked on screen and in storage. idle, nav, drawer, row, text, texts and app come
 * from the static import of Screens.
 */
package pl.com.valtator.shltcaliper.settings;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.measure.settings.HeightSettingsActivity;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.Species;
import pl.com.valtator.shltcaliper.common.model.ThicknessType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.measure.MeasureTypeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.valtator.shltcaliper.common.db.Screens.*;

/** The settings dialog, the assortments screen and the species screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static View dialog(FragmentActivity host, String tag) {
        // Idles first so the pending show transaction has added the DialogFragment before it is
        // looked up by tag; the method returns that fragment's content view.
        idle();
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    static String startedScreen() {
        // Started activities are recorded, not launched. This takes the next recorded intent and
        // returns its class name, so each call consumes one start.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    static Sortyment sortyment(String name) {
        // Reads through a new repository each time, so the result reflects storage. Returns null
        // when no assortment has that name.
        for (Sortyment s : new WoodRepository(app()).getSortyments()) if (s.getName().equals(name)) return s;
        return null;
    }

    @Test
    public void drawerSettingsDialogSavesTheUnitAndOpensTheThreeScreens() {
        DrawerActivity drawer = drawer().get();
        nav(drawer, R.id.nav_manage);
        SettingsFragment settings = (SettingsFragment) drawer.getSupportFragmentManager().findFragmentByTag("settingsDialog");
        Dialog shown = settings.getDialog();
        View view = shown.getWindow().getDecorView();
        assertTrue(shown.isShowing());
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MeasureTypeFragment);
        assertEquals(R.id.cmBtn, ((RadioGroup) view.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());

        click(view, R.id.calBtn);
        click(view, R.id.saveUnitBtn);
        assertEquals(app().getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals(Unit.CAL, settings.dataManager.getUnit());

        click(view, R.id.manageSortBtn);
        assertEquals(SortymentActivity.class.getName(), startedScreen());
        click(view, R.id.manageSpeciesBtn);
        assertEquals(ManageSpeciesActivity.class.getName(), startedScreen());
        click(view, R.id.heightSettingsBtn);
        assertEquals(HeightSettingsActivity.class.getName(), startedScreen());

        // opened again, the dialog shows the saved unit; CM saved back
        nav(drawer, R.id.nav_manage);
        shown = ((SettingsFragment) drawer.getSupportFragmentManager().findFragmentByTag("settingsDialog")).getDialog();
        view = shown.getWindow().getDecorView();
        assertEquals(R.id.calBtn, ((RadioGroup) view.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        click(view, R.id.cmBtn);
        click(view, R.id.saveUnitBtn);
        // Checked through the first dialog's dataManager, which must see the value the second
        // dialog saved.
        assertEquals(Unit.CM, settings.dataManager.getUnit());
    }

    @Test
    public void assortmentsPerTabAddEditThicknessAndDelete() {
        SortymentActivity screen = Robolectric.buildActivity(SortymentActivity.class).setup().get();
        // Tab 0 lists the standing assortments and tab 1 the lying ones.
        assertEquals("A1,A2", texts(screen.recyclerView, R.id.itemTv));
        screen.tabLayout.getTabAt(1).select();
        assertEquals("B1,B2,C1,C2", texts(screen.recyclerView, R.id.itemTv));

        click(screen.findViewById(android.R.id.content), R.id.addBtn);
        View add = dialog(screen, "sortymentDetailsDialog");
        // Saving without a name is refused with check_data, and all six seeded assortments stay
        // stored.
        click(add, R.id.saveBtn);
        assertEquals(app().getString(R.string.check_data), ShadowToast.getTextOfLatestToast());
        assertEquals(6, new WoodRepository(app()).getSortyments().size());
        ((EditText) add.findViewById(R.id.nameEt)).setText("D1");
        // Only blockBtn is clicked here, yet D1 is stored as LYING with Block and joins the lying
        // list.
        click(add, R.id.blockBtn);
        click(add, R.id.saveBtn);
        assertEquals("B1,B2,C1,C2,D1", texts(screen.recyclerView, R.id.itemTv));
        assertEquals(MeasureType.LYING, sortyment("D1").getMeasureType());
        assertEquals(ThicknessType.Block, sortyment("D1").getThicknessType());

        click(screen.findViewById(android.R.id.content), R.id.addBtn);
        add = dialog(screen, "sortymentDetailsDialog");
        ((EditText) add.findViewById(R.id.nameEt)).setText("E1");
        // Choosing standing stores E1 with thickness None, and E1 does not appear in the lying
        // list.
        click(add, R.id.standingBtn);
        click(add, R.id.saveBtn);
        assertEquals(MeasureType.STANDING, sortyment("E1").getMeasureType());
        assertEquals(ThicknessType.None, sortyment("E1").getThicknessType());

        // edit: the thickness of C1 becomes Roller; its type stays
        click(row(screen.recyclerView, 2), R.id.saveEditedBtn);
        View edit = dialog(screen, "sortymentDetailsDialog");
        assertEquals("C1", text(edit, R.id.nameEt));
        assertEquals(R.id.blockBtn, ((RadioGroup) edit.findViewById(R.id.radioGroupCount)).getCheckedRadioButtonId());
        click(edit, R.id.rollerBtn);
        click(edit, R.id.saveBtn);
        assertEquals(MeasureType.LYING, sortyment("C1").getMeasureType());
        assertEquals(ThicknessType.Roller, sortyment("C1").getThicknessType());

        // delete on the standing tab, after an edit that keeps a standing assortment's None
        screen.tabLayout.getTabAt(0).select();
        // Opening A1 and saving it unchanged keeps None. The standing list now also shows E1.
        click(row(screen.recyclerView, 0), R.id.saveEditedBtn);
        click(dialog(screen, "sortymentDetailsDialog"), R.id.saveBtn);
        assertEquals(ThicknessType.None, sortyment("A1").getThicknessType());
        assertEquals("A1,A2,E1", texts(screen.recyclerView, R.id.itemTv));
        // Row 1 is A2; deleting it removes it from the list and from storage.
        click(row(screen.recyclerView, 1), R.id.deleteBtn);
        assertEquals("A1,E1", texts(screen.recyclerView, R.id.itemTv));
        assertNull(sortyment("A2"));
    }

    @Test
    public void speciesListAddRenameAndDelete() {
        ManageSpeciesActivity screen = Robolectric.buildActivity(ManageSpeciesActivity.class).setup().get();
        // The list starts as the species_array resource, in its order.
        String seeded = String.join(",", app().getResources().getStringArray(R.array.species_array));
        assertEquals(seeded, texts(screen.recyclerView, R.id.itemTv));

        click(screen.findViewById(android.R.id.content), R.id.addBtn);
        View add = dialog(screen, "dialManagetag");
        // Saving without a name is refused with check_data; "Ash" is then added at the end.
        click(add, R.id.saveBtn);
        assertEquals(app().getString(R.string.check_data), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.nameEt)).setText("Ash");
        click(add, R.id.saveBtn);
        assertEquals(seeded + ",Ash", texts(screen.recyclerView, R.id.itemTv));

        // Row 0 is the first seeded species, "Pine", as the pre-filled name shows.
        click(row(screen.recyclerView, 0), R.id.saveEditedBtn);
        View rename = dialog(screen, "dialManagetag");
        assertEquals("Pine", text(rename, R.id.nameEt));
        ((EditText) rename.findViewById(R.id.nameEt)).setText("Pinus");
        click(rename, R.id.saveBtn);
        assertEquals("Pinus", text(row(screen.recyclerView, 0), R.id.itemTv));

        // Deleting row 0 removes the renamed entry. The expected text drops "Pine," from the
        // seeded list, so it relies on Pine coming first with others after it.
        click(row(screen.recyclerView, 0), R.id.deleteBtn);
        assertEquals(seeded.replace("Pine,", "") + ",Ash", texts(screen.recyclerView, R.id.itemTv));
        StringBuilder stored = new StringBuilder();
        // The loop adds a comma after every name, hence the trailing comma. Storage holds the same
        // order as the list.
        for (Species s : new WoodRepository(app()).getSpecies()) stored.append(s.getName()).append(',');
        assertEquals(seeded.replace("Pine,", "") + ",Ash,", stored.toString());
    }
}
