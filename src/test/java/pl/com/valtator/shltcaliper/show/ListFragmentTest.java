/*
 * Runs the saved-measurements list in Robolectric through one scenario: woods are seeded, the list
 * is opened from the drawer, and the test checks the area codes on each tab, the intent the edit
 * button sends, an area change made in EditActivity, and the dialog that must confirm a delete.
 * The save, drawer, nav, texts, row, app and idle helpers come from the static Screens import.
 */
package pl.com.valtator.shltcaliper.show;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.edit.EditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.valtator.shltcaliper.common.db.Screens.*;

/** The drawer's saved-measurements list (ListFragment). */
@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    @Test
    public void areasPerTabEditOpensEditorAndDeleteAsksFirst() {
        // Standing woods use areas B, A and A, and lying woods use C, A and B; A is saved twice as
        // standing, so the expected "A,B" also proves each area is listed once.
        save("B", 1, MeasureType.STANDING, "A1", 30, 2000, null, null);
        save("A", 1, MeasureType.STANDING, "A1", 30, 2000, null, null);
        save("A", 2, MeasureType.STANDING, "A2", 32, 2100, null, null);
        save("C", 1, MeasureType.LYING, "C1", 30, 400, 50f, 0.4f);
        save("A", 3, MeasureType.LYING, "B1", 30, 400, null, 0.3f);
        save("B", 2, MeasureType.LYING, "B1", 30, 400, null, 0.3f);
        ActivityController<DrawerActivity> drawer = drawer();
        ListFragment list = (ListFragment) nav(drawer.get(), R.id.nav_files);

        // each area code once, sorted, per tab
        assertEquals("A,B", texts(list.recyclerView, R.id.addressItemTv));
        // Tab 1 is the lying tab, where C joins A and B.
        list.tabLayout.getTabAt(1).select();
        assertEquals("A,B,C", texts(list.recyclerView, R.id.addressItemTv));

        // edit on the lying tab opens the editor for that area and type
        row(list.recyclerView, 0).findViewById(R.id.saveEditedBtn).performClick();
        // Under Robolectric the click only records the started intent, which is read back here and
        // used below to build the editor.
        Intent edit = shadowOf(app()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("A", edit.getBundleExtra("bundleEdit").getString("woodAddressKey"));
        assertEquals(MeasureType.LYING, edit.getBundleExtra("bundleEdit").getSerializable("measureTypekey"));

        // the editor moves the wood to area D; back in the list, D shows instead of A
        drawer.pause();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        idle();
        // The first row's button in the editor opens the dialog tagged "dialogFragment", whose
        // area field takes the new code.
        row(editor.findViewById(R.id.recyclerView), 0).findViewById(R.id.saveEditedBtn).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.areaCodeEt)).setText("D");
        dialog.getDialog().findViewById(R.id.save).performClick();
        idle();
        drawer.resume();
        idle();
        // Only area A's one lying wood went through the editor, so the lying tab now reads B,C,D.
        assertEquals("B,C,D", texts(list.recyclerView, R.id.addressItemTv));

        // delete asks; cancel keeps the area, OK deletes it (only its lying woods)
        row(list.recyclerView, 0).findViewById(R.id.deleteBtn).performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.want_delete),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("B,C,D", texts(list.recyclerView, R.id.addressItemTv));
        row(list.recyclerView, 0).findViewById(R.id.deleteBtn).performClick();
        idle();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("C,D", texts(list.recyclerView, R.id.addressItemTv));
        // Both A and B remain on the standing tab, because the edit moved only the lying A wood
        // and the delete removed only lying B.
        list.tabLayout.getTabAt(0).select();
        assertEquals("A,B", texts(list.recyclerView, R.id.addressItemTv));
    }
}
