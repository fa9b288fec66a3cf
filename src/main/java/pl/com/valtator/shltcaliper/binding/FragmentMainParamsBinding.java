package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.com.valtator.shltcaliper.R;

public class FragmentMainParamsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final EditText addressEt;
    public final LinearLayout addressLay;
    public final RelativeLayout expiredLay;
    public final TextView infoLimitTv;
    public final ImageView keyImg;
    public final Button saveAddressBtn;
    public final Button saveTypeBtn;
    public final LinearLayout sortmentLay;
    public final AppCompatSpinner spinnerAssortment;
    public final AppCompatSpinner spinnerType;
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;

    public FragmentMainParamsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, because the layout binds no observable values. For the same
        // reason onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus the ten ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIds);
        // The view with id R.id.address is exposed as addressEt, so this field name does not match
        // its id.
        this.addressEt = (EditText) bindings[2];
        this.addressLay = (LinearLayout) bindings[1];
        this.expiredLay = (RelativeLayout) bindings[8];
        this.infoLimitTv = (TextView) bindings[10];
        this.keyImg = (ImageView) bindings[9];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's plain tag was needed only for mapping, so it is cleared afterwards.
        this.rootLayout.setTag(null);
        this.saveAddressBtn = (Button) bindings[3];
        this.saveTypeBtn = (Button) bindings[7];
        this.sortmentLay = (LinearLayout) bindings[4];
        this.spinnerAssortment = (AppCompatSpinner) bindings[6];
        this.spinnerType = (AppCompatSpinner) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and it marks a full rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is false after executeBindings until invalidateAll runs again, since that is
            // the only method that sets a bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // There are no bound expressions, so a rebind has nothing to update beyond clearing
            // the flags.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentMainParamsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMainParamsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil created this binding class for
        // R.layout.fragment_main_params.
        return (FragmentMainParamsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main_params, root, attachToRoot, bindingComponent);
    }

    public static FragmentMainParamsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or null, throws with the found tag
        // in the message.
        if (!"layout/fragment_main_params_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainParamsBinding(bindingComponent, view);
    }
    static {
        // Each id maps to the slot the constructor reads, so changing a number here requires
        // changing the matching index there.
        viewIds.put(R.id.addressLay, 1);
        viewIds.put(R.id.address, 2);
        viewIds.put(R.id.saveAddressBtn, 3);
        viewIds.put(R.id.sortmentLay, 4);
        viewIds.put(R.id.spinnerType, 5);
        viewIds.put(R.id.spinnerAssortment, 6);
        viewIds.put(R.id.saveTypeBtn, 7);
        viewIds.put(R.id.expiredLay, 8);
        viewIds.put(R.id.keyImg, 9);
        viewIds.put(R.id.infoLimitTv, 10);
    }

}
