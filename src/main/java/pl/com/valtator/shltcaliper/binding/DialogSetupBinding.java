/*
 * Holds the setup dialog's views with no data bound to them: no variables, no observable slots and
 * an executeBindings that writes nothing. The radio group, its three radio buttons and the save
 * and close buttons are found by id and exposed for other code to wire up. The two inflate methods
 * create it from R.layout.dialog_setup, and bind wraps an already-inflated root after checking its
 * tag.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import pl.com.valtator.shltcaliper.R;

public class DialogSetupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // All six child views are looked up by id at slots 1-6; the root sits at slot 0.
        sViewsWithIds.put(R.id.area_Rg, 1);
        sViewsWithIds.put(R.id.flat, 2);
        sViewsWithIds.put(R.id.elevation, 3);
        sViewsWithIds.put(R.id.recess, 4);
        sViewsWithIds.put(R.id.saveBtn, 5);
        sViewsWithIds.put(R.id.closeBtn, 6);
    }

    public final RadioGroup areaRadioGroup;
    public final Button closeButton;
    public final RadioButton elevationRadio;
    public final RadioButton flatRadio;
    public final RadioButton recessRadio;

    /**
     * The only view looked up by tag; it is the one whose tag is cleared in the constructor.
     */
    private final LinearLayout rootLayout;
    public final Button saveButton;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSetupBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots: this layout binds no observable data.
        super(bindingComponent, root, 0);
        // 7 views in total: the root plus the six ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.areaRadioGroup = (RadioGroup) bindings[1];
        this.closeButton = (Button) bindings[6];
        this.elevationRadio = (RadioButton) bindings[3];
        this.flatRadio = (RadioButton) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recessRadio = (RadioButton) bindings[4];
        this.saveButton = (Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark a full rebind here, since executeBindings has no blocks to
            // select.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Throws a RuntimeException unless the root carries this layout's marker tag.
     */
    public static DialogSetupBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_setup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogSetupBinding(bindingComponent, view);
    }


    /**
     * Returns false for every id, because this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; with no views to write, its one effect is that hasPendingBindings
     * becomes false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    /**
     * Same as the four-argument version, using the default binding component.
     */
    public static DialogSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean inflate) {
        return inflate(inflater, root, inflate, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The flag is passed as DataBindingUtil.inflate's attach-to-parent argument. The cast holds
     * because R.layout.dialog_setup yields this class.
     */
    public static DialogSetupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean inflate, DataBindingComponent bindingComponent) {
        return (DialogSetupBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_setup, root, inflate, bindingComponent);
    }

}
