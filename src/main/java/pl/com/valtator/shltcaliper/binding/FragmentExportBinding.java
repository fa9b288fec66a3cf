/*
 * Connects the fragment_export layout's views and its included wait_layout binding to one
 * ObservableBoolean variable. setWaitVisible passes that flag straight to the included binding's
 * setLoading. This binding's own dirty flags only decide whether a pass is pending. Each
 * executeBindings pass clears them and runs the included binding's pending work through
 * executeBindingsOn.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pl.com.valtator.shltcaliper.R;

public class FragmentExportBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // Six slots in all: the root is slot 0, the include declared inside it gets slot 1, and
        // the four views with ids get slots 2 to 5. These match the os[] casts in the constructor.
        includedLayouts = new IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"wait_layout"},
                new int[]{1}, new int[]{R.layout.wait_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.csvLay, 2);
        viewsWithIds.put(R.id.nameCsvEt, 3);
        viewsWithIds.put(R.id.csvExportBtn, 4);
        viewsWithIds.put(R.id.csvExportStandingBtn, 5);
    }

    public final Button csvExportBtn;
    public final Button csvExportStandingBtn;
    public final LinearLayout csvLay;
    public final EditText nameCsvEt;
    private final WaitLayoutBinding waitLayout;
    private final FrameLayout rootLayout;
    /**
     * A value of -1 marks everything dirty until the constructor's invalidateAll replaces it with
     * 0x2. Bit 0x1 comes from onWaitVisibleChanged.
     */
    private long dirtyFlags = -1L;
    private ObservableBoolean waitVisible;

    public FragmentExportBinding(DataBindingComponent bindingComponent, View view) {
        // The last argument reserves one observable slot, localFieldId 0, which onFieldChange
        // sends to onWaitVisibleChanged.
        super(bindingComponent, view, 1);
        final Object[] os = mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds);
        this.csvExportBtn = (Button) os[4];
        this.csvExportStandingBtn = (Button) os[5];
        this.csvLay = (LinearLayout) os[2];
        this.waitLayout = (WaitLayoutBinding) os[1];
        setContainedBinding(this.waitLayout);
        this.rootLayout = (FrameLayout) os[0];
        this.rootLayout.setTag(null);
        this.nameCsvEt = (EditText) os[3];
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentExportBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExportBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentExportBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_export,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentExportBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_export carries this tag, so any other view is
        // rejected before the constructor casts its slots to widget types.
        if (!"layout/fragment_export_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExportBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // The include is invalidated too, because hasPendingBindings and executeBindings both
        // consult it.
        this.waitLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are zero.
        if (this.waitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setWaitVisible(ObservableBoolean waitVisible) {
        // Hands the flag on to the included wait_layout, which shows itself while it is true.
        this.waitVisible = waitVisible;
        this.waitLayout.setLoading(waitVisible);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 6) {  // BR.waitVisible
            setWaitVisible((ObservableBoolean) variable);
            return true;
        }
        // Returning false reports that the id names no variable of this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onWaitVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onWaitVisibleChanged(ObservableBoolean waitVisible, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole observable changed
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so a change arriving mid-pass sets fresh
        // bits for the next pass. No expression of this layout reads them, so the only work is the
        // include's.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.waitLayout);
    }
}
