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
import android.widget.TextView;

import pl.com.valtator.shltcaliper.R;

public class FragmentSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final RadioButton calRadio;
    public final RadioButton cmRadio;
    public final TextView heightSettingsBtn;
    public final TextView manageSortBtn;
    public final TextView manageSpeciesBtn;
    public final RadioGroup radioGroup;
    public final Button saveUnitBtn;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewIds);
        // Field names differ from the ids: calRadio is the view with id R.id.calBtn, and cmRadio
        // is the one with R.id.cmBtn.
        this.calRadio = (RadioButton) bindings[3];
        this.cmRadio = (RadioButton) bindings[2];
        this.heightSettingsBtn = (TextView) bindings[7];
        this.manageSortBtn = (TextView) bindings[5];
        this.manageSpeciesBtn = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag was needed only for mapping, so it is cleared afterwards.
        this.rootLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[1];
        this.saveUnitBtn = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each number is the array slot the constructor reads, so both sides must change together.
        viewIds.put(R.id.radioGroup, 1);
        viewIds.put(R.id.cmBtn, 2);
        viewIds.put(R.id.calBtn, 3);
        viewIds.put(R.id.saveUnitBtn, 4);
        viewIds.put(R.id.manageSortBtn, 5);
        viewIds.put(R.id.manageSpeciesBtn, 6);
        viewIds.put(R.id.heightSettingsBtn, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used here, and it marks a full rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the constructor's initial value and invalidateAll make this true.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // There are no bound expressions, so a rebind only clears the flags.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }

    public static FragmentSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws with the found tag in the
        // message.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }

}
