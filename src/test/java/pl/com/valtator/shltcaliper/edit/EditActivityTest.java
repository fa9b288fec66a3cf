/*
 * Drives EditActivity under Robolectric with woods seeded through the shared save helper. open
 * packs the area and measure type into a "bundleEdit" bundle, starts the activity and returns the
 * list fragment held in containerEdit. dialog opens a row's edit dialog, set and saveDialog fill
 * it in and submit it, and stored reads the saved wood back from WoodRepository. Each step calls
 * idle, so posted work finishes before the next assertion runs.
 */
package pl.com.valtator.shltcaliper.edit;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.CommonUtils;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.valtator.shltcaliper.common.db.Screens.*;

/** EditActivity lists one area's woods of one type, edits and deletes them and exports them. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * The bundle keys, including their casing, must match the ones EditActivity reads from the
     * intent.
     */
    static WoodListFragment open(String area, MeasureType type) {
        Intent intent = new Intent();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("woodAddressKey", area);
        extras.putSerializable("measureTypekey", type);
        intent.putExtra("bundleEdit", extras);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // idle lets the list load its rows before the fragment is returned.
        idle();
        return (WoodListFragment) editor.getSupportFragmentManager().findFragmentById(R.id.containerEdit);
    }

    static View dialog(WoodListFragment list, int row) {
        // The edit dialog opens from a row's saveEditedBtn and is found by its "dialogFragment"
        // tag once idle has attached it.
        row(list.binding.recyclerView, row).findViewById(R.id.saveEditedBtn).performClick();
        idle();
        return ((DialogFragment) list.getFragmentManager().findFragmentByTag("dialogFragment")).getView();
    }

    static void saveDialog(View dialog) {
        dialog.findViewById(R.id.save).performClick();
        idle();
    }

    static void set(View dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Scans the area's woods for the number and returns null when none has it; the deletion check
     * relies on that null.
     */
    static Wood stored(String area, long nr) {
        for (Wood w : new WoodRepository(app()).findWoodsByAreaCode(area)) if (w.getNr() == nr) return w;
        return null;
    }

    @Test
    public void listsLabelsEditsDeletesAndExportsFromTheMenu() throws Exception {
        // Only area A's two LYING woods should be listed; the STANDING wood in A and the LYING
        // wood in B are seeded so they can be filtered out.
        save("A", 1, MeasureType.LYING, "B1", 30, 400, null, 0.3f);
        save("A", 2, MeasureType.LYING, "C1", 40, 500, 50f, 0.6f);
        save("A", 3, MeasureType.STANDING, "A1", 30, 2000, null, null);
        save("B", 4, MeasureType.LYING, "B1", 30, 400, null, 0.3f);
        WoodListFragment list = open("A", MeasureType.LYING);
        RecyclerView rows = list.binding.recyclerView;

        assertEquals("No. 1,No. 2", texts(rows, R.id.measureTv));
        assertEquals("Species: Pine,Species: Pine", texts(rows, R.id.typeTv));
        assertEquals("Assortment: B1,Assortment: C1", texts(rows, R.id.sortmentTv));
        // The roller shows its diameter in cm, while the C1 block shows its 40 cm diameter as a
        // height in metres, 0.4 m.
        assertEquals("Diameter: 30.0[cm],Height: 0.4 m", texts(rows, R.id.dimenTv));
        // Lengths are stored in centimetres, so 400 shows as 4.0 m.
        assertEquals("Length: 4.0 m,Length: 5.0 m", texts(rows, R.id.heightTv));
        assertEquals("Thickness: 0.3,Thickness: 0.6", texts(rows, R.id.thicknessTv));
        // The width line is hidden for the wood saved without a width.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.widthTv).getVisibility());
        assertEquals("Width: 0.5 m", text(row(rows, 1), R.id.widthTv));

        // edit: the dialog is filled from the wood; the changed fields are saved, the volume recomputed
        View dialog = dialog(list, 0);
        // countMeasureTv shows the wood's number.
        assertEquals("1", text(dialog, R.id.countMeasureTv));
        assertEquals("30.0", text(dialog, R.id.diameterEt));
        assertEquals("4.0", text(dialog, R.id.heightEt));
        assertEquals("A", text(dialog, R.id.areaCodeEt));
        assertEquals("Pine", ((Spinner) dialog.findViewById(R.id.spinnerSpecies)).getSelectedItem());
        assertEquals("B1", ((Spinner) dialog.findViewById(R.id.spinnerAssortment)).getSelectedItem());
        set(dialog, R.id.diameterEt, "35");
        set(dialog, R.id.heightEt, "5");
        saveDialog(dialog);
        assertEquals(app().getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        Wood edited = stored("A", 1);
        // A height typed in metres is stored in centimetres (5 becomes 500), and the thickness
        // field holds the volume recomputed from the new diameter and length.
        assertEquals(35f, edited.getDiameter(), 1e-4);
        assertEquals(500f, edited.getHeight(), 1e-3);
        assertEquals(CommonUtils.cylinderVolume(35f, 5f), edited.getThickness(), 1e-6);
        // The row rebinds after the save, and the block row stays as it was.
        assertEquals("Diameter: 35.0[cm],Height: 0.4 m", texts(rows, R.id.dimenTv));

        // delete one
        row(rows, 1).findViewById(R.id.deleteBtn).performClick();
        idle();
        assertEquals("No. 1", texts(rows, R.id.measureTv));
        assertEquals(null, stored("A", 2));

        // the action bar's export item writes <external storage>/A_<time>.csv and offers it to a viewer
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        EditActivity editor = (EditActivity) list.getActivity();
        MenuItem export = shadowOf(editor).getOptionsMenu().findItem(R.id.exportMenuItem);
        assertEquals(app().getString(R.string.export_csv), export.getTitle().toString());
        // Calling onMenuItemSelected with FEATURE_OPTIONS_PANEL acts as a tap on the action-bar
        // item.
        editor.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, export);
        idle();
        assertEquals(app().getString(R.string.generated_succesfully), ShadowToast.getTextOfLatestToast());
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("text/csv", viewer.getType());
        File file = new File(viewer.getData().getPath());
        assertEquals(Environment.getExternalStorageDirectory(), file.getParentFile());
        assertTrue(file.getName().matches("A_\\d+\\.csv"));
        String date = "12/18/2026 15:29";   // the 24-hour clock
        // The file starts with a UTF-8 byte-order mark, uses semicolons, quotes every field and
        // writes decimal commas. The roller row is numbered 0 rather than with the wood's nr 1.
        // The blocks header is still written, with no rows, because the block was deleted. The
        // date column must equal the date text above exactly.
        assertEquals("\uFEFF\"No.\";\"Area code\";\"Species\";\"Assortment\";\"Diameter [CM]\";\"Length\";\"Thickness\";\"Date\"\n"
                        + "\"0\";\"A\";\"Pine\";\"B1\";\"35,0\";\"5,0\";\""
                        + String.valueOf(CommonUtils.cylinderVolume(35f, 5f)).replace('.', ',') + "\";\"" + date + "\"\n"
                        + "\"No.\";\"Area code\";\"Species\";\"Assortment\";\"Height\";\"Length\";\"Width\";\"Thickness\";\"Date\"\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // the screen is left before an export's result comes: the result is dropped
        editor.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, export);
        // The fragment is removed before idle runs the task's posted result, so no viewer is
        // started.
        editor.getSupportFragmentManager().beginTransaction().remove(list).commitNow();
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void editConvertsCalAndMetresAndRecomputesOnlyLyingVolumes() {
        save("A", 1, MeasureType.LYING, "B1", 30, 400, null, 0.3f);
        save("A", 2, MeasureType.LYING, "C1", 40, 500, 50f, 0.6f);
        save("S", 1, MeasureType.STANDING, "A2", 30, 2000, null, 0.1f);
        WoodListFragment list = open("A", MeasureType.LYING);
        // The unit is changed on the list's data manager before any dialog opens, so the dialog
        // reads CAL.
        list.dataManager.setUnit(Unit.CAL);

        // a roller's diameter is shown and read in CAL; its assortments are the rollers
        View dialog = dialog(list, 0);
        // 30 cm shows as 30 / 2.54 = 11.81 cal, written as float text.
        assertEquals(String.valueOf(30f / 2.54f), text(dialog, R.id.diameterEt));
        // A roller is offered only the two roller assortments.
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinnerAssortment)).getCount());
        set(dialog, R.id.diameterEt, "");                  // no number: told, nothing saved
        // An empty diameter gives the check_data toast and leaves the stored 30 cm untouched.
        saveDialog(dialog);
        assertEquals(app().getString(R.string.check_data), ShadowToast.getTextOfLatestToast());
        assertEquals(30f, stored("A", 1).getDiameter(), 1e-4);
        set(dialog, R.id.diameterEt, "10");
        saveDialog(dialog);
        // 10 cal is stored as 25.4 cm, and the volume is recomputed with the 4 m length.
        assertEquals(25.4f, stored("A", 1).getDiameter(), 1e-4);
        assertEquals(CommonUtils.cylinderVolume(25.4f, 4f), stored("A", 1).getThickness(), 1e-6);

        // a block's height (diameter) and width are shown in metres and stored times 100
        dialog = dialog(list, 1);
        // The block's 40 cm and 50 cm show as 0.4 and 0.5 and are not converted to CAL.
        assertEquals("0.4", text(dialog, R.id.diameterEt));
        assertEquals("0.5", text(dialog, R.id.widthEt));
        assertEquals("C1", ((Spinner) dialog.findViewById(R.id.spinnerAssortment)).getSelectedItem());
        set(dialog, R.id.diameterEt, "0.6");
        set(dialog, R.id.widthEt, "0.7");
        saveDialog(dialog);
        Wood block = stored("A", 2);
        assertEquals(60f, block.getDiameter(), 1e-3);
        assertEquals(70f, block.getWidth(), 1e-3);
        // The block volume is taken in metres: 0.6 x 0.7 x 5.
        assertEquals(CommonUtils.blockVolume(0.6f, 0.7f, 5f), block.getThickness(), 1e-5);

        // a standing tree: the height is stored times 100, the species changes, the volume stays
        list = open("S", MeasureType.STANDING);
        dialog = dialog(list, 0);
        set(dialog, R.id.heightEt, "25");
        ((Spinner) dialog.findViewById(R.id.spinnerSpecies)).setSelection(2);
        saveDialog(dialog);
        Wood tree = stored("S", 1);
        // 25 m is stored as 2500 cm.
        assertEquals(2500f, tree.getHeight(), 1e-3);
        assertEquals(app().getResources().getStringArray(R.array.species_array)[2], tree.getSpecies());
        // A STANDING wood keeps its stored thickness; only lying volumes are recomputed.
        assertEquals(0.1f, tree.getThickness(), 1e-6);
        // The CAL set on the first list still holds for this newly opened one, and the DBH label
        // carries "[cal]".
        assertEquals("DBH: " + (30f / 2.54f) + "[cal]", text(row(list.binding.recyclerView, 0), R.id.dimenTv));
    }
}
