/*
 * Exposes the device-choice fragment's root scroll view, item list and go-to-measure button, with
 * no data bound to them. Dirty flags exist only to satisfy the base class: invalidateAll sets one
 * bit and executeBindings just clears it. bind checks the root's layout tag before wrapping it.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import pl.com.valtator.shltcaliper.R;

public class FragmentChooseDeviceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // itemList and goToMeasureBtn are looked up by id at slots 1 and 2; the root is slot 0.
        sViewsWithIds.put(R.id.itemList, 1);
        sViewsWithIds.put(R.id.goToMeasureBtn, 2);
    }

    public final LinearLayout itemList;

    /**
     * The root, looked up through its binding tag; its tag is cleared in the constructor.
     */
    public final ScrollView rootLayout;

    /**
     * Starts as all ones, so hasPendingBindings is true until the first executeBindings pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public final ImageButton goToMeasureButton;

    public FragmentChooseDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable slots and 3 views in total.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.goToMeasureButton = (ImageButton) bindings[2];
        this.itemList = (LinearLayout) bindings[1];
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
            // A single bit marks a full rebind; executeBindings has nothing to write.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Throws a RuntimeException unless the root carries this layout's marker tag.
     */
    public static FragmentChooseDeviceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_choose_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChooseDeviceBinding(bindingComponent, view);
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
     * Only clears the flags, so hasPendingBindings turns false after a pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


}
