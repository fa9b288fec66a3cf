/*
 * Holds typed references to the views of the list-of-woods layout and keeps its one included wait
 * layout in step with it. The static tables tell mapBindings where each view goes in a five-slot
 * array, and the constructor copies those slots into final fields. Rebinding is driven by bits in
 * dirtyFlags. invalidateAll or a change reported by the include sets a bit, and requestRebind
 * schedules executeBindings, which clears the bits and forwards to the include. No variables are
 * bound, so setVariable accepts nothing.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import pl.com.valtator.shltcaliper.R;

public class FragmentListWoodsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewIds;
    public final TextView forestAddressTv;
    public final TextView measureTypeTv;
    public final RecyclerView recyclerView;
    public final WaitLayoutBinding waitLayout;
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;

    public FragmentListWoodsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields. Slot 0 is the included wait layout, which
        // is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIds);
        this.forestAddressTv = (TextView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        // The plain tag is needed only so mapBindings can find the view, so it is cleared once
        // mapping is done.
        this.rootLayout.setTag(null);
        this.measureTypeTv = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[4];
        this.waitLayout = (WaitLayoutBinding) bindings[1];
        // Links the include to this binding, so changes in the include arrive here through
        // onFieldChange with local id 0.
        setContainedBinding(this.waitLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the rebind-all bit, one above the 0x1 bit used for the wait layout. Assigning
            // instead of OR-ing replaces any bits already pending.
            dirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it has to be invalidated separately or it would not
        // rebind.
        waitLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, because executeBindings here runs it.
        if (waitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only field id 0 marks this binding dirty. Any other id returns false and leaves
                // the flags alone.
                return onChangeWaitLayout((pl.com.valtator.shltcaliper.binding.WaitLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWaitLayout(pl.com.valtator.shltcaliper.binding.WaitLayoutBinding WaitLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared under the lock, so changes that arrive during the
            // rebind set fresh bits for another pass.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(waitLayout);
    }

    public static FragmentListWoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentListWoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentListWoodsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_list_woods, root, attachToRoot, bindingComponent);
    }

    public static FragmentListWoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this equals check and throws.
        if (!"layout/fragment_list_woods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListWoodsBinding(bindingComponent, view);
    }
    static {
        // The include inside the root (slot 0) named wait_layout goes into slot 1 and is inflated
        // from R.layout.wait_layout.
        includes.setIncludes(0, new String[] {"wait_layout"},
            new int[] {1},
            new int[] {R.layout.wait_layout});
        // The other views are found by id, and each id maps to the array slot the constructor
        // reads.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.measureTypeTv, 2);
        viewIds.put(R.id.forestAddressTv, 3);
        viewIds.put(R.id.recyclerView, 4);
    }

}
