/*
 * Lists the woods for one address and measure type and lets the user edit, delete or export them.
 * newInstance puts both values in the arguments; onCreate injects dependencies and reads the unit,
 * and onViewCreated builds the adapter with this fragment as its WoodActionListener, reads the
 * arguments and loads the list. editWood opens EditWoodDialogFragment with this fragment as
 * EditFinishedListener, and onEditFinished reloads when the dialog has set updateState's loading
 * flag. The export menu item runs exportCsv on an AsyncTask while the loading flag shows the wait
 * layout, then offers the CSV to a viewer app.
 */
package pl.com.valtator.shltcaliper.edit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.List;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.binding.FragmentListWoodsBinding;
import pl.com.valtator.shltcaliper.common.CommonUtils;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;
import com.opencsv.CSVWriter;

public class WoodListFragment extends Fragment
        implements EditFinishedListener, WoodActionListener {

    /**
     * Package-private so WoodListInjector can assign them.
     */
    MeasureController dataManager;
    LoadingState updateState;
    FragmentListWoodsBinding binding;

    private String woodAddress;
    private MeasureType measureType;
    /**
     * Month/day/year with 24-hour time, passed to the CSV export helpers.
     */
    private SimpleDateFormat dateFormat;
    private Unit unit;

    private WoodListAdapter adapter;
    /**
     * Reassigned by every exportCsv call; each export task copies it right after its own call.
     */
    private File exportFile;

    /**
     * Bound to the wait layout in onCreateView; showLoading and hideLoading toggle it.
     */
    ObservableBoolean loading = new ObservableBoolean();

    public static WoodListFragment newInstance(String woodAddress, MeasureType measureType) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.WOOD_ADDRESS_KEY, woodAddress);
        bundle.putSerializable(Constants.MEASURE_TYPE_KEY, measureType);
        WoodListFragment myFragment = new WoodListFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotApp.component.inject(this);
        // Without this, onCreateOptionsMenu is not called and the export item never appears.
        setHasOptionsMenu(true);
        unit = dataManager.getUnit();
        dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = FragmentListWoodsBinding.inflate(inflater, container, false);
        binding.waitLayout.setLoading(loading);
        return binding.getRoot();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter receives this fragment so row buttons reach editWood and deleteWood.
        adapter = new WoodListAdapter(this, getContext(), dataManager.getUnit());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(false);
        // Read here rather than in onCreate, so loadWoods and exports need onViewCreated to have
        // run.
        woodAddress = getArguments().getString(Constants.WOOD_ADDRESS_KEY);

        binding.forestAddressTv.setText(getString(R.string.address_m, woodAddress));
        measureType = (MeasureType) getArguments().getSerializable(Constants.MEASURE_TYPE_KEY);
        // Any type other than LYING is labelled as standing.
        int typeLabelRes = measureType == MeasureType.LYING ? R.string.lying_wood : R.string.standing_wood;
        binding.measureTypeTv.setText(getString(R.string.measure_type, getString(typeLabelRes)));
        loadWoods();
    }

    //EXPORT_MENU

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.export_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the export item is handled; every item still falls through to super, whose result
        // is returned.
        if (item.getItemId() == R.id.exportMenuItem) {
            new AsyncTask<Void, Void, Boolean>() {//FIXME memory leak
                // This task's own name and file, so a second export started meanwhile keeps its own.
                private String taskFileName;
                private File taskFile;

                @Override protected void onPreExecute() {
                    super.onPreExecute();
                    showLoading();
                    // For address "A1" and a clock value of 12345 the name is "A1_12345", and
                    // exportCsv appends ".csv".
                    taskFileName = woodAddress + "_" + System.currentTimeMillis();
                }

                @Override protected Boolean doInBackground(Void... params) {
                    // Runs on a worker thread, so the file writing and data reads stay off the
                    // main thread.
                    boolean result = exportCsv(taskFileName);
                    taskFile = exportFile;
                    return result;
                }

                @Override protected void onPostExecute(Boolean result) {
                    // A screen left or rotated meanwhile has no context to show the result in.
                    if (isAdded()) showResult(result);
                    super.onPostExecute(result);
                }

                protected void showResult(Boolean result) {
                    hideLoading();
                    if (result) {
                        Toast.makeText(getContext(), getString(R.string.generated_succesfully),
                                Toast.LENGTH_LONG).show();
                        // Opens the file with any app that handles text/csv; if none exists the
                        // exception is only logged and the success toast remains.
                        Intent target = new Intent(Intent.ACTION_VIEW);
                        // exportFile was set by exportCsv during doInBackground and kept by this
                        // task; it is read only after a successful run.
                        Uri uri = Uri.fromFile(taskFile);
                        target.setDataAndType(uri, "text/csv");
                        try {
                            startActivity(target);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getContext(), R.string.error_occured, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }.execute();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean exportCsv(String exportName) {
        // Stays true unless any exception escapes the steps below.
        boolean result = true;
        FileOutputStream fileOutputStream = null;
        try {
            // Written directly under the external storage root, for example "A1_12345.csv".
            exportFile =
                    new File(Environment.getExternalStorageDirectory() + "/" + exportName + ".csv");
            fileOutputStream = new FileOutputStream(exportFile);
            // force UTF-8 encoding using BOM
            fileOutputStream.write(0xEF);
            fileOutputStream.write(0xBB);
            fileOutputStream.write(0xBF);

            // OutputStreamWriter without a charset uses the platform default, which on Android is
            // UTF-8, matching the BOM written just before.
            CSVWriter writer = new CSVWriter(new OutputStreamWriter(fileOutputStream), Constants.WIN_DELIMITER);
            // Java passes the int by value, so each export helper starts from 0 and cannot change
            // this variable.
            int cnt = 0;
            List<Wood> woods = dataManager.getWoods(woodAddress, measureType);
            // Lying woods are written as rollers and then blocks into the same writer, each helper
            // receiving the full list.
            if (measureType == MeasureType.LYING) {
                Context context = getContext();
                CommonUtils.exportRollers(writer, cnt, woods, context, dataManager, dateFormat, unit);
                CommonUtils.exportBlocks(writer, cnt, woods, context, dataManager, dateFormat);
            } else {
                CommonUtils.exportStandingTrees(writer, cnt, woods, getContext(), unit, dateFormat, exportFile);
            }
            // Closing the CSVWriter also closes the wrapped writer and file stream.
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
            // The file opened before the failure is closed here.
            if (fileOutputStream != null) try {
                fileOutputStream.close();
            } catch (IOException ignored) {
            }
        }
        return result;
    }

    private void showLoading() {
        loading.set(true);
    }

    private void hideLoading() {
        loading.set(false);
    }

    /**
     * Fetches the full list again and replaces the adapter's data; used on view creation, after a
     * delete and after an edit.
     */
    private void loadWoods() {
        List<Wood> woods = dataManager.getWoods(woodAddress, measureType);
        adapter.setWoods(woods);
    }

    @Override public void editWood(Wood wood) {
        // Removing an earlier dialog under the same tag keeps a single edit dialog; the back stack
        // entry lets Back close it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialogFragment");

        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);
        EditWoodDialogFragment newFragment = EditWoodDialogFragment.newInstance(wood);
        newFragment.setListener(this);
        newFragment.show(ft, "dialogFragment");
    }

    @Override public void deleteWood(Wood wood) {
        boolean result = dataManager.deleteWood(wood);
        // The list is reloaded only on success, so a failed delete leaves the rows as they were.
        if (result) {
            Toast.makeText(getContext(), getContext().getString(R.string.delete), Toast.LENGTH_LONG).show();
            loadWoods();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.error_occured), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override public void onEditFinished() {
        // Clearing the flag after reloading keeps a later call without a new save from reloading
        // again.
        if (updateState.getLoading()){
            loadWoods();
            updateState.setLoading(false);
        }
    }
}
