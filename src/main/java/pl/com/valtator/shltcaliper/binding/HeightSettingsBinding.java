/*
 * Shows a MeasureViewModel's angle text in degreeText and gives the screen typed references to the
 * inputs, radio group and buttons, which it never writes to. Two paths mark work: setCountModel
 * sets bit 0x2 and requests a rebind, and a change notification from the registered degreeInfo
 * field sets 0x1 through onFieldChange. executeBindings takes the flags, registers the current
 * model's degreeInfo in slot 0 and writes its value. A later change to that field then loops back
 * through onFieldChange.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import pl.com.valtator.shltcaliper.BR;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel;

/**
 * Binds activity_height_settings to a MeasureViewModel: the current angle (degreeInfo, slot 0,
 * bit 0x1) is shown above the calibrate button. Bit 0x2 marks a new model and 0x4 a full rebind.
 */
public class HeightSettingsBinding extends ViewDataBinding {

    /**
     * The layout includes no binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the tagged angle view; the id-only views sit in slots 2-7.
        sViewsWithIds.put(R.id.heightInput, 2);
        sViewsWithIds.put(R.id.stepInput, 3);
        sViewsWithIds.put(R.id.finderRg, 4);
        sViewsWithIds.put(R.id.setupBtn, 5);
        sViewsWithIds.put(R.id.calibrateBtn, 6);
        sViewsWithIds.put(R.id.saveBtn, 7);
    }

    public final RadioGroup areaRadioGroup;
    public final Button calibrateButton;
    public final EditText heightInput;
    public final Button saveButton;
    public final Button setupButton;
    public final EditText stepInput;
    private final ScrollView rootLayout;
    private final TextView degreeText;
    /**
     * This may be null. executeBindings then drops the registration and sets a null text.
     */
    private MeasureViewModel mCountModel;
    // bit 0: degreeInfo, bit 1: count model, bit 2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeightSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observable field, registration index 0.
        super(bindingComponent, root, 1);
        // The 8 slots are the root at 0, degreeText at 1 (found by its tag rather than an id), and
        // the id-only views at 2 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.degreeText = (TextView) bindings[1];
        // Like the root tag above, the angle view's binding tag is cleared once mapped.
        this.degreeText.setTag(null);
        this.heightInput = (EditText) bindings[2];
        this.stepInput = (EditText) bindings[3];
        this.areaRadioGroup = (RadioGroup) bindings[4];
        this.setupButton = (Button) bindings[5];
        this.calibrateButton = (Button) bindings[6];
        this.saveButton = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of every branch mask, so the first pass binds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public MeasureViewModel getCountModel() {
        return mCountModel;
    }

    /**
     * There is no equality check, so setting the same model again still marks bit 0x2 and
     * schedules a pass. Passing null unregisters degreeInfo and clears the text on the next pass.
     */
    public void setCountModel(MeasureViewModel countModel) {
        // The field is written before the flag, so the pass that sees 0x2 reads the new model.
        this.mCountModel = countModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear of the change under BR.countModel, which is 5.
        notifyPropertyChanged(BR.countModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only countModel is accepted, and any other id, BR.measure for instance, returns false.
        if (variableId == BR.countModel) {
            setCountModel((MeasureViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value invalidation (field id 0) of degreeInfo (slot 0) asks for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeasureViewModel countModel = mCountModel;
        String degreeInfoValue = null;
        // 0x7 covers all three bits, so any pending cause runs the block. For example, a field
        // change leaves the flags at 0x1, and 0x1 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> degreeInfo = null;
            if (countModel != null) {
                // The field is fetched from the model on every pass, so a model that swaps its
                // degreeInfo object is picked up, and the registration moves to the new object.
                degreeInfo = countModel.getDegreeInfo();
            }
            // Registering null drops the listener on a previous model's field.
            updateRegistration(0, degreeInfo);
            if (degreeInfo != null) {
                degreeInfoValue = degreeInfo.get();
            }
            // The text is written even when it is null, so a missing model or field leaves
            // degreeText showing no text.
            TextViewBindingAdapter.setText(this.degreeText, degreeInfoValue);
        }
    }

    public static HeightSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeightSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeightSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_height_settings, root, attachToRoot, bindingComponent);
    }

    public static HeightSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // This checks the same tag string that DataBinderMapper uses for activity_height_settings.
        if (!"layout/activity_height_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeightSettingsBinding(bindingComponent, view);
    }
}
