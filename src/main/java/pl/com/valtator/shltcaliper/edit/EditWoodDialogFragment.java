/*
 * Shows a dialog that edits one Wood passed in the fragment arguments and saves it. onCreate
 * restores the Wood, onCreateView binds the views and injects dataManager, woodEditor and
 * updateState, and onViewCreated converts the stored centimetre values into display text (diameter
 * in the chosen unit, or in meters for a block's height; height and width in meters) and keeps
 * each text as the original. onClick needs those originals and the unit, so it relies on
 * onViewCreated having run: it writes back only the fields whose text changed, converts them to
 * stored units, recomputes a lying wood's volume, and saves. After a successful save it sets flags
 * on updateState, calls the listener, and closes.
 */
package pl.com.valtator.shltcaliper.edit;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Date;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.CommonUtils;
import pl.com.valtator.shltcaliper.common.measure.settings.BaseDialogFragment;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.ThicknessType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;

/**
 * Displays dialog for editing {@link Wood}
 */
public class EditWoodDialogFragment extends BaseDialogFragment {

    @BindView(R.id.countMeasureTv) EditText countMeasureTv;
    @BindView(R.id.diameterEt) EditText diameterEt;
    @BindView(R.id.heightEt) EditText heightEt;
    @BindView(R.id.areaCodeEt) EditText areaCodeEt;
    @BindView(R.id.spinnerSpecies) AppCompatSpinner spinnerSpecies;
    @BindView(R.id.spinnerAssortment) AppCompatSpinner spinnerAssortment;
    @BindView(R.id.diameterTv) TextView diameterTv;
    @BindView(R.id.widthTv) TextView widthTv;
    @BindView(R.id.widthEt) EditText widthEt;
    /**
     * The width row is made visible only for woods that have a width; otherwise it keeps its
     * layout visibility.
     */
    @BindView(R.id.widthLay) LinearLayout widthLay;
    @BindView(R.id.heightTv) TextView heightTv;

    /**
     * Package-private so EditWoodInjector can assign them; dataManager is needed from
     * onViewCreated on, and woodEditor and updateState from onClick on.
     */
    MeasureController dataManager;
    WoodRepository woodEditor;
    LoadingState updateState;

    /**
     * Texts that onViewCreated put into the inputs; onClick treats a field as changed only when
     * its current text differs from these, ignoring case.
     */
    private String originalNr;
    private String originalDiameter;
    /**
     * Stays null unless the wood has a width; onClick takes a non-null value as the sign that the
     * diameter field holds a block height in meters.
     */
    private String originalWidth = null;
    private String originalHeight;
    private String originalAreaCode;
    private String originalSpecies;
    private String originalAssortment;
    /**
     * Read once in onViewCreated, so display and parsing of the diameter use the same unit.
     */
    private Unit unit;

    /**
     * Updated {@link Wood}
     */
    private Wood wood;

    /**
     * Compares each field's text with the text shown when the dialog opened, and parses and writes
     * only the fields that differ. The comparison is textual, so "2.50" against "2.5" counts as a
     * change. An empty or non-numeric entry in a changed numeric field shows check_data instead.
     */
    @OnClick public void onClick() {
        // Only gates the timestamp and volume steps; updateWood further down runs even when
        // nothing changed.
        boolean updated = false;
        // Set only by an area code change, and then reported through updateState.setRegistering.
        boolean areaChanged = false;
        try {
            String newNrStr = countMeasureTv.getText().toString();
            // originalNr always comes from String.valueOf, so it is never null; typing "012" over
            // "12" counts as a change and stores 12.
            if (!originalNr.equalsIgnoreCase(newNrStr)) {
                updated = true;
                wood.setNr(Long.valueOf(newNrStr));
            }

            String chestStr = diameterEt.getText().toString();
            if (!chestStr.equalsIgnoreCase(originalDiameter)) {
                updated = true;
                // For a block whose stored diameter is 250, the field showed "2.5"; typing "3"
                // stores 300.
                if (wood.getMeasureType() == MeasureType.LYING && originalWidth != null) {
                    //value was converted to m for display
                    wood.setDiameter(Float.parseFloat(chestStr) * 100.0F);
                } else if (unit == Unit.CAL) {
                    // Display divided the stored centimetres by CAL_CM_MULTIPLIER, so the typed
                    // value is multiplied back here.
                    wood.setDiameter(Float.parseFloat(chestStr) * Constants.CAL_CM_MULTIPLIER);
                } else {
                    wood.setDiameter(Float.parseFloat(chestStr));
                }
            }

            String heightStr = heightEt.getText().toString();
            if (!heightStr.equalsIgnoreCase(originalHeight)) {
                updated = true;
                // Height is always shown in meters, so "4.2" is stored as 420.
                wood.setHeight(Float.parseFloat(heightStr) * 100.0F);
            }
            // Matches onViewCreated, which fills the width field only when the wood has a width.
            if (wood.getWidth() != null) {
                String widthStr = widthEt.getText().toString();
                if (!widthStr.equalsIgnoreCase(originalWidth)) {
                    updated = true;
                    wood.setWidth(Float.parseFloat(widthStr) * 100.0F);
                }
            }
        } catch (NumberFormatException e) {
            // An empty or non-numeric entry in a changed numeric field saves nothing.
            Toast.makeText(getContext(), R.string.check_data, Toast.LENGTH_SHORT).show();
            // Nothing is saved and the dialog stays open, though setters that ran earlier in the
            // try have already changed the in-memory wood.
            return;
        }

        String areaCode = areaCodeEt.getText().toString();
        // Taken as free text with no parsing, so an empty entry is accepted and replaces the
        // stored code.
        if (!areaCode.equalsIgnoreCase(originalAreaCode)) {
            updated = true;
            areaChanged = true;
            wood.setAreaCode(areaCode);
        }

        // Species and assortment are compared by the spinner item's text.
        String newSpecies = spinnerSpecies.getSelectedItem().toString();
        if (!newSpecies.equalsIgnoreCase(originalSpecies)) {
            updated = true;
            wood.setSpecies(newSpecies);
        }

        String newAssortment = spinnerAssortment.getSelectedItem().toString();
        if (!newAssortment.equalsIgnoreCase(originalAssortment)) {
            updated = true;
            wood.setSortyment(newAssortment);
        }

        if (updated) {
            //update timestamp
            wood.setLastUpdateAt(new Date());

            //recalculate volume
            Sortyment sortyment = dataManager.findSortyment(wood.getSortyment());
            // The lookup uses the assortment name that may have just changed, so a new sortyment
            // decides whether and how volume is computed.
            if (sortyment.getMeasureType() == MeasureType.LYING) {
                // All dimensions are stored in centimetres; a block of 300 x 50 x 40 becomes
                // blockVolume(3.0, 0.5, 0.4), while the cylinder path passes the diameter in
                // centimetres and only the height in meters.
                Float volume = sortyment.getThicknessType() == ThicknessType.Block ?
                        CommonUtils.blockVolume(wood.getHeight() / 100.0F,
                                wood.getWidth() / 100.0F,
                                wood.getDiameter() / 100.0F)
                        : CommonUtils.cylinderVolume(wood.getDiameter(), wood.getHeight() / 100.0F);
                // The computed volume goes into the thickness field.
                wood.setThickness(volume);
            }
        }

        boolean result = woodEditor.updateWood(wood);
        if (result) {
            Toast.makeText(getContext(), R.string.update_success, Toast.LENGTH_SHORT).show();
            updateState.setLoading(true);//to mark something changed. WoodList will update
            if (areaChanged) {
                updateState.setRegistering(true);//to mark that the area code changed
            }
            // WoodListFragment's onEditFinished reloads only when the loading flag set above is
            // true, so that flag must be set before this call.
            if (listener != null) {
                listener.onEditFinished();
            }

            //hide this dialog
            dismiss();
        } else {
            // The dialog stays open so the user can retry.
            Toast.makeText(getContext(), R.string.update_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance stores the Wood under WOOD_KEY; arguments survive fragment recreation, so
        // the edited wood is restored with it.
        wood = (Wood) getArguments().getSerializable(Constants.WOOD_KEY);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_wod, container, false);
        ButterKnife.bind(this, v);
        // The fields filled here are read in onViewCreated, which runs after this method returns.
        NotApp.component.inject(this);
        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //initialize fields
        originalNr = String.valueOf(wood.getNr());
        countMeasureTv.setText(originalNr);

        Float width = wood.getWidth();
        // onClick reuses this value instead of asking dataManager again.
        unit = dataManager.getUnit();
        // Standing trees show the diameter as breast-height diameter in the chosen unit and the
        // height in meters.
        if (wood.getMeasureType() == MeasureType.STANDING) {
            diameterTv.setText(getString(R.string.dbh, unit.name().toLowerCase()));
            if (unit == Unit.CAL) {
                originalDiameter = String.valueOf(wood.getDiameter() / Constants.CAL_CM_MULTIPLIER);
            } else {
                originalDiameter = String.valueOf(wood.getDiameter());
            }
            originalHeight = String.valueOf(wood.getHeight() / 100.0F);
        } else {
            // Any measure type other than STANDING takes this branch, with the height labelled as
            // length.
            heightTv.setText(getString(R.string.length));
            originalHeight = String.valueOf(wood.getHeight() / 100.0F);
            // A width marks a block: the diameter field is relabelled as height and shown in
            // meters, so a stored 40 shows "0.4".
            if (width != null) {
                widthLay.setVisibility(View.VISIBLE);
                originalWidth = String.valueOf(width / 100.0F);
                widthEt.setText(originalWidth);
                diameterTv.setText(getString(R.string.height));
                originalDiameter = String.valueOf(wood.getDiameter() / 100.0F);//shown in meters
            } else {
                diameterTv.setText(getString(R.string.diam_unit, unit.name().toLowerCase()));
                if (unit == Unit.CAL) {
                    originalDiameter = String.valueOf(wood.getDiameter() / Constants.CAL_CM_MULTIPLIER);
                } else {
                    originalDiameter = String.valueOf(wood.getDiameter());
                }
            }
        }
        diameterEt.setText(originalDiameter);
        heightEt.setText(originalHeight);

        // A null area code is shown as empty text, so an untouched field counts as unchanged.
        originalAreaCode = wood.getAreaCode() == null ? "" : wood.getAreaCode();
        areaCodeEt.setText(originalAreaCode);

        // Kept as stored; onClick compares them with the spinner text ignoring case.
        originalSpecies = wood.getSpecies();
        originalAssortment = wood.getSortyment();

        //fill wood species
        ArrayAdapter<String> speciesAdapter =
                new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, dataManager.getSpeciesNames());
        speciesAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
        spinnerSpecies.setAdapter(speciesAdapter);
        CommonUtils.selectSpinnerItem(spinnerSpecies, wood.getSpecies());

        //fill sortments
        Sortyment sortyment = dataManager.findSortyment(wood.getSortyment());
        ThicknessType type = sortyment.getThicknessType();
        ArrayAdapter<String> assortmentAdapter =
                new ArrayAdapter<>(getContext(), R.layout.custom_spinner_item, dataManager.getSortymentNamesByThickness(type));
        assortmentAdapter.setDropDownViewResource(R.layout.custom_spinner_item);
        spinnerAssortment.setAdapter(assortmentAdapter);
        CommonUtils.selectSpinnerItem(spinnerAssortment, wood.getSortyment());
    }

    /**
     * Creates a dialog fragment instance with given parameters.
     */
    public static EditWoodDialogFragment newInstance(Wood wood) {
        // The Wood is carried as a Serializable argument so onCreate can read it back.
        Bundle bundle = new Bundle();
        EditWoodDialogFragment myFragment = new EditWoodDialogFragment();
        bundle.putSerializable(Constants.WOOD_KEY, wood);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    /**
     * Sets listener for edit finished.
     */
    public void setListener(EditFinishedListener listener) {
        // Optional; onClick calls it only when set.
        this.listener = listener;
    }

    private EditFinishedListener listener = null;

}
