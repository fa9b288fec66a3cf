/*
 * Binds the visibility of a single FrameLayout to an ObservableBoolean loading flag. setLoading
 * registers the observable in slot 0 and sets bit 0x1, later changes to that observable reach
 * onChangeLoading and set the same bit, and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock. If either bit is set, it reads the flag and passes it to
 * bindVisibility for the container.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.ObservableBoolean;
import android.view.View;
import android.widget.FrameLayout;

public class WaitLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final FrameLayout container;
    private ObservableBoolean loading;
    /**
     * 0x1 means loading set or changed, 0x2 means full refresh. The constructor's invalidateAll()
     * replaces the -1 start with 0x2.
     */
    private long dirtyFlags = -1;

    public WaitLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 matches the single observable id 0 handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Before any flag is set, this first pass reads false and hands false to
            // bindVisibility for the container.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void setLoading(ObservableBoolean loading) {
        // Here the observable goes to updateRegistration(0, ...) in the setter, before the field is stored. executeBindings()
        // does not repeat that call.
        updateRegistration(0, loading);
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 3 is the BR id of loading, the same id setVariable() accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 3) {  // BR.loading
            setLoading((ObservableBoolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        // Only the whole-value notice (fieldId 0) marks the flag dirty; returning true leads the
        // base class to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x1L;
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
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableBoolean loading = this.loading;
        boolean loadingGet = false;

        // 0x3 covers both bits. A null loading observable leaves loadingGet false.
        if ((dirtyFlags & 0x3L) != 0) {


            if (loading != null) {
                // read loading.get()
                loadingGet = loading.get();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt.bindVisibility(this.container, loadingGet);
        }
    }

    public static WaitLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for wait_layout; any other view throws.
        if (!"layout/wait_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WaitLayoutBinding(bindingComponent, view);
    }
}
