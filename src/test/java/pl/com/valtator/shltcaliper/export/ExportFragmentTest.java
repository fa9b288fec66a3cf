/*
 * Exercises the drawer's export screen and the three CommonUtils CSV writers beneath it. export
 * types a file name, presses one of the export buttons and idles. When a viewer activity was
 * started, it checks the success toast, the text/csv view intent and the valtator_<name>.csv path
 * under external storage, then returns the file's text; with no viewer it returns null. The first
 * test covers the wait layout, the lying and standing files and a failed write; the second calls
 * the writers directly with a fixed date format.
 */
package pl.com.valtator.shltcaliper.export;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.opencsv.CSVWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.CommonUtils;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.valtator.shltcaliper.common.db.Screens.*;

/** The drawer's export of all measurements, and the three CSV layouts it rests on. */
@RunWith(RobolectricTestRunner.class)
public class ExportFragmentTest {

    /**
     * Header rows as CSVWriter writes them, quoted and separated by semicolons; %s takes the
     * diameter unit, CM or CAL.
     */
    static final String ROLLERS = "\"No.\";\"Area code\";\"Species\";\"Assortment\";\"Diameter [%s]\";\"Length\";\"Thickness\";\"Date\"\n";
    static final String BLOCKS = "\"No.\";\"Area code\";\"Species\";\"Assortment\";\"Height\";\"Length\";\"Width\";\"Thickness\";\"Date\"\n";
    static final String STANDING = "\"No.\";\"Area code\";\"Species\";\"Assortment\";\"DBH [%s]\";\"Height\";\"Date\"\n";

    static String export(ExportFragment screen, String name, int button) throws Exception {
        ((EditText) screen.getView().findViewById(R.id.nameCsvEt)).setText(name);
        screen.getView().findViewById(button).performClick();
        idle();
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        // Returning null here skips the success checks, so a caller testing a failure reads the
        // toast itself.
        if (viewer == null) return null;
        assertEquals(app().getString(R.string.generated_succesfully), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("text/csv", viewer.getType());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "valtator_" + name + ".csv").getPath(),
                viewer.getData().getPath());
        return new String(Files.readAllBytes(new File(viewer.getData().getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void drawerExportWritesLyingThenStandingFilesAndReportsAFailedWrite() throws Exception {
        save("A", 1, MeasureType.LYING, "B1", 30, 400, null, 0.3f);
        save("A", 2, MeasureType.LYING, "C1", 40, 500, 50f, 0.6f);
        save("A", 3, MeasureType.STANDING, "A1", 32, 2000, null, null);
        save("B", 1, MeasureType.LYING, "B2", 20, 300, null, 0.1f);
        String at = "12/18/2026 15:29";   // the 24-hour clock
        DrawerActivity drawer = drawer().get();
        ExportFragment screen = (ExportFragment) nav(drawer, R.id.nav_export);

        // the wait layout shows while an export runs
        List<Runnable> running = new ArrayList<>();
        // Queuing the background work instead of running it keeps the export in progress, so the
        // wait layout stays visible.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        // The wait layout is taken to be the second child of the fragment's root view.
        View wait = ((ViewGroup) screen.getView()).getChildAt(1);
        assertEquals(View.GONE, wait.getVisibility());
        export(screen, "waiting", R.id.csvExportBtn);
        assertEquals(View.VISIBLE, wait.getVisibility());
        // Running the queued work and then idling delivers the result, which hides the wait layout
        // again.
        running.forEach(Runnable::run);
        idle();
        assertEquals(View.GONE, wait.getVisibility());
        // Consumes the viewer started by the "waiting" export, so the next export call reads its
        // own intent.
        shadowOf(app()).getNextStartedActivity();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // Lying woods from both areas go into one file. The rollers are numbered 0 and 1 across
        // areas A and B, then the blocks follow with numbering restarted at 0. The block's 40 cm
        // height shows as 0,4, and the STANDING wood is left out.
        assertEquals("\uFEFF" + String.format(ROLLERS, "CM")
                        + "\"0\";\"A\";\"Pine\";\"B1\";\"30,0\";\"4,0\";\"0,3\";\"" + at + "\"\n"
                        + "\"1\";\"B\";\"Pine\";\"B2\";\"20,0\";\"3,0\";\"0,1\";\"" + at + "\"\n"
                        + BLOCKS
                        + "\"0\";\"A\";\"Pine\";\"C1\";\"0,4\";\"5,0\";\"0,5\";\"0,6\";\"" + at + "\"\n",
                export(screen, "plot", R.id.csvExportBtn));
        // The standing file shows the 2000 cm height as 20,0.
        assertEquals("\uFEFF" + String.format(STANDING, "CM")
                        + "\"0\";\"A\";\"Pine\";\"A1\";\"32,0\";\"20,0\";\"" + at + "\"\n",
                export(screen, "trees", R.id.csvExportStandingBtn));

        // A name containing slashes points into folders that do not exist, so the write fails, no
        // viewer starts and the error toast is shown.
        assertNull(export(screen, "no/such/folder", R.id.csvExportStandingBtn));
        assertEquals(app().getString(R.string.error_occured), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layoutsConvertCalOnlyForDiametersWriteDecimalCommasAndNumberTheirOwnRows() throws Exception {
        MeasureController catalog = new MeasureController(new WoodRepository(app()));
        // The quoted pattern formats every date as the letter d, so the date column is the same in
        // every row.
        SimpleDateFormat day = new SimpleDateFormat("'d'");
        List<Wood> woods = Arrays.asList(
                wood("A", 1, MeasureType.STANDING, "A1", 25.4f, 1250, null, null),
                wood("A", 2, MeasureType.LYING, "b1", 25.4f, 450, null, 0.25f),
                wood("A", 3, MeasureType.LYING, "C2", 25.4f, 450, 30f, 0.75f),
                wood("A", 4, MeasureType.STANDING, "A2", 50.8f, 990, null, null));

        StringWriter out = new StringWriter();
        CSVWriter writer = new CSVWriter(out, ';');
        // Each writer picks its own kind of wood from the shared list and numbers its rows from
        // the given start, 5, independently of the others.
        CommonUtils.exportStandingTrees(writer, 5, woods, app(), Unit.CAL, day, null);
        CommonUtils.exportRollers(writer, 5, woods, app(), catalog, day, Unit.CAL);
        CommonUtils.exportBlocks(writer, 5, woods, app(), catalog, day);
        // No byte-order mark appears in this output, so in the exported files it is written
        // outside these three methods.
        writer.flush();
        // Under CAL, diameters of 25.4 and 50.8 cm become 10,0 and 20,0. Heights and lengths go to
        // metres, as in 1250 to 12,5 and 450 to 4,5. The block's 25.4 cm height shows as 0,254 m
        // and is not converted to CAL.
        assertEquals(String.format(STANDING, "CAL")
                + "\"5\";\"A\";\"Pine\";\"A1\";\"10,0\";\"12,5\";\"d\"\n"
                + "\"6\";\"A\";\"Pine\";\"A2\";\"20,0\";\"9,9\";\"d\"\n"
                + String.format(ROLLERS, "CAL")
                + "\"5\";\"A\";\"Pine\";\"b1\";\"10,0\";\"4,5\";\"0,25\";\"d\"\n"
                + BLOCKS
                + "\"5\";\"A\";\"Pine\";\"C2\";\"0,254\";\"4,5\";\"0,3\";\"0,75\";\"d\"\n", out.toString());
    }
}
