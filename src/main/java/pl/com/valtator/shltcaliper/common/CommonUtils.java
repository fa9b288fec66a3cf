package pl.com.valtator.shltcaliper.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.ThicknessType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;
import com.opencsv.CSVWriter;

public class CommonUtils {

    /**
     * Sets an ArrayAdapter cursor (selected item) to given string in spinner.
     * If string doesn't exist then the selection is left unchanged.
     *
     * @param spinner    object
     * @param searchText String to search it's index in spinner options list
     */
    public static void selectSpinnerItem(Spinner spinner, String searchText) {

        // The adapter must be an ArrayAdapter. Any other adapter type fails this cast.
        ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            // The match ignores case and the first match wins. A null searchText matches nothing,
            // so the selection stays unchanged.
            if (adapter.getItem(position).toString().equalsIgnoreCase(searchText)) {
                spinner.setSelection(position);
                break;
            }
        }
    }

    /**
     * Safety hides virtual keyboard from any screen from an activity.
     *
     * @param activity object
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        View view = activity.getCurrentFocus();

        // if no view currently has focus, create new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Calculates cylinder volume in cubic metters.
     *
     * @param diameter in centimeters.
     * @param length   in meters.
     * @return cylinder volume in cubic meters.
     */
    public static float cylinderVolume(Float diameter, float length) {

        // The diameter in cm is divided by 100 to get metres. The area is pi times d squared over
        // 4, and 4 times 100 squared gives 40000. For example, 40 cm by 5 m gives pi × 1600 × 5 /
        // 40000 ≈ 0.628 m³. A null diameter fails on unboxing.
        return (float) (Math.PI * diameter * diameter * length / 40000.0);
    }

    /**
     * Calculates multiplied block size in cubic meter.
     *
     * @param width  block width in meters.
     * @param height block height in meters.
     * @param length block length in meters.
     * @return multiplied block size in cubic meter.
     */
    public static float blockVolume(float width, float height, float length) {

        // Returns 60% of the plain product. For example, 2 × 1 × 3 gives 3.6.
        return width * height * length * 0.6f;
    }

    /**
     * Generates file to export measured standing trees - sets appropriate CSV header and
     * populates rows with measures.
     *
     * @param writer          a CSV writer manager object
     * @param numberID        ordinal number to start
     * @param wood            the measured trees
     * @param context         any class extends Context
     * @param diameterUnit    selected measurement unit type
     * @param dateFormat      simpleDateFormat object to format displayed date from database
     * @param exportDirectory where save file
     * @throws IOException if file save operation fail
     */
    public static void exportStandingTrees(CSVWriter writer,
                                           int numberID,
                                           List<Wood> wood,
                                           Context context,
                                           Unit diameterUnit,
                                           SimpleDateFormat dateFormat,
                                           File exportDirectory)
            throws IOException {

        /* generate CSV header */
        int[] headerStringIds = {
                R.string.nr,
                R.string.area_code,
                R.string.species_name,
                R.string.sortyment,
                R.string.dbh,
                R.string.height,
                R.string.date
        };
        // One array serves the header and then every data row. Each row rewrites all seven
        // columns, so no value from the previous row survives.
        String[] exportRow = new String[headerStringIds.length];
        int column = 0;

        for (int headerStringId : headerStringIds) {
            // The DBH header takes the unit name as a format argument.
            if (headerStringId == R.string.dbh) {
                exportRow[column] = context.getString(R.string.dbh, diameterUnit.name());
            } else {
                exportRow[column] = context.getString(headerStringId);
            }
            column++;
        }
        writer.writeNext(exportRow);

        /* insert data to CSV */
        for (Wood tree : wood) {
            if (tree.getMeasureType() == MeasureType.STANDING) {
                // numberID is a local copy. Numbering advances only across STANDING rows, and the
                // caller's value is unchanged.
                exportRow[0] = String.valueOf(numberID++);
                exportRow[1] = tree.getAreaCode();
                exportRow[2] = tree.getSpecies();
                exportRow[3] = tree.getSortyment();
                float diameter = tree.getDiameter();
                // Only CAL is converted. Every other unit exports the stored diameter as it is.
                if (diameterUnit == Unit.CAL) {
                    diameter = diameter / Constants.CAL_CM_MULTIPLIER;
                }
                // Swaps the decimal point for a comma. Float.toString uses exponent form below
                // 0.001 and from 10^7 upward, e.g. "1.0E-4", and only the point is replaced there.
                exportRow[4] = String.valueOf(diameter)
                        .replace('.', ',');
                // The stored height is divided by 100, so 1250 becomes "12,5".
                exportRow[5] = String.valueOf(tree.getHeight() / 100f)
                        .replace('.', ',');
                exportRow[6] = dateFormat.format(tree.getCreatedAt());
                writer.writeNext(exportRow);
            }
        }
    }

    /**
     * Generates file to export measured blocks - sets appropriate CSV header and
     * populates rows with measures.
     *
     * @param writer         a CSV writer manager object
     * @param numberID       ordinal number to start
     * @param wood           the measured trees
     * @param context        any class extends Context
     * @param catalog        store of all measures
     * @param simpleDateFormat simpleDateFormat object to format displayed date from database
     * @throws IOException
     */
    public static void exportBlocks(CSVWriter writer,
                                    int numberID,
                                    List<Wood> wood,
                                    Context context,
                                    MeasureController catalog,
                                    SimpleDateFormat simpleDateFormat
                                    ) throws IOException {

        /* generate CSV header */
        int[] headerID = {
                R.string.nr,
                R.string.area_code,
                R.string.species_name,
                R.string.sortyment,
                R.string.height,
                R.string.length,
                R.string.width,
                R.string.thickness_unit,
                R.string.date
        };
        String[] rowExport = new String[headerID.length];
        int index = 0;
        for (int id : headerID) {
            rowExport[index++] = context.getString(id);
        }
        writer.writeNext(rowExport);


        /* insert data to CSV */
        for (Wood tree : wood) {
            // The && short-circuits, so the catalog lookup runs only for LYING trees.
            if (tree.getMeasureType() == MeasureType.LYING &&
                    catalog.findSortyment(tree.getSortyment())
                            .getThicknessType() == ThicknessType.Block) {
                rowExport[0] = String.valueOf(numberID);
                rowExport[1] = tree.getAreaCode();
                rowExport[2] = tree.getSpecies();
                rowExport[3] = tree.getSortyment();
                rowExport[4] = String.valueOf(tree.getDiameter() / 100f)
                        .replace('.', ',');
                rowExport[5] = String.valueOf(tree.getHeight() / 100f)
                        .replace('.', ',');
                rowExport[6] = String.valueOf(tree.getWidth() / 100f)
                        .replace('.', ',');
                rowExport[7] = String.valueOf(tree.getThickness())
                        .replace('.', ',');
                rowExport[8] = simpleDateFormat.format(tree.getCreatedAt());
                writer.writeNext(rowExport);
                // The counter is incremented only after a row is written, so numbers count
                // exported blocks alone.
                numberID++;
            }
        }
    }

    /**
     * Generates file to export measured rollers - sets appropriate CSV header and
     * populates rows with measures.
     *
     * @param writer         a CSV writer manager object
     * @param numberID       ordinal number to start
     * @param wood           the measured trees
     * @param context        any class extends Context
     * @param catalog        store of all measures
     * @param simpleDateFormat simpleDateFormat object to format displayed date from database
     * @param diameterUnit   selected measurement unit type
     * @throws IOException
     */
    public static void exportRollers(CSVWriter writer,
                                     int numberID,
                                     List<Wood> wood,
                                     Context context,
                                     MeasureController catalog,
                                     SimpleDateFormat simpleDateFormat,
                                     Unit diameterUnit) throws IOException {

        /* generate CSV header */
        int[] headerID = {
                R.string.nr,
                R.string.area_code,
                R.string.species_name,
                R.string.sortyment,
                R.string.diam_unit,
                R.string.length,
                R.string.thickness_unit,
                R.string.date
        };
        String[] rowExport = new String[headerID.length];
        int index = 0;
        for (int id : headerID) {
            // As with DBH, the diameter header takes the unit name as a format argument.
            if (id == R.string.diam_unit) {
                rowExport[index++] = context.getString(R.string.diam_unit, diameterUnit.name());
            } else {
                rowExport[index++] = context.getString(id);
            }
        }
        writer.writeNext(rowExport);


        /* insert data to CSV */
        for (Wood tree : wood) {
            if (tree.getMeasureType() == MeasureType.LYING &&
                    catalog.findSortyment(tree.getSortyment())
                            .getThicknessType() == ThicknessType.Roller) {
                rowExport[0] = String.valueOf(numberID);
                rowExport[1] = tree.getAreaCode();
                rowExport[2] = tree.getSpecies();
                rowExport[3] = tree.getSortyment();
                // Only CM keeps the stored value. Every other unit is divided by
                // CAL_CM_MULTIPLIER.
                float diameter = diameterUnit == Unit.CM?
                        tree.getDiameter(): tree.getDiameter() / Constants.CAL_CM_MULTIPLIER;
                rowExport[4] = String.valueOf(diameter).replace('.', ',');
                rowExport[5] = String.valueOf(tree.getHeight() / 100f)
                        .replace('.', ',');
                rowExport[6] = String.valueOf(tree.getThickness())
                        .replace('.', ',');
                rowExport[7] = simpleDateFormat.format(tree.getCreatedAt());
                writer.writeNext(rowExport);
                numberID++;
            }
        }
    }
}
