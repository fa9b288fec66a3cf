/*
 * Exposes the two clickable text views of fragment_general_options and binds no variables or
 * observables. A binding pass only clears the single dirty flag that invalidateAll sets. As a
 * result, hasPendingBindings is true from construction until the first pass runs.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.com.valtator.shltcaliper.R;

public class FragmentGeneralOptionsBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;

    static {
        // There are no includes. mapBindings looks for three slots: the root LinearLayout in slot
        // 0 and the two views with ids in slots 1 and 2, matching the os[] casts below.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.lyingWoodBtn, 1);
        viewsWithIds.put(R.id.standingWoodBtn, 2);
    }

    public final TextView lyingWoodBtn;

    private final LinearLayout rootLayout;
    public final TextView standingWoodBtn;

    private long dirtyFlags = -1L;

    public FragmentGeneralOptionsBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable slots are reserved, which is why onFieldChange returns false without
        // looking at its arguments.
        super(bindingComponent, view, 0);
        final Object[] os = mapBindings(bindingComponent, view, 3, includedLayouts, viewsWithIds);
        this.lyingWoodBtn = (TextView) os[1];
        this.rootLayout = (LinearLayout) os[0];
        // Clearing the root's tag once mapBindings has found it frees the tag for other uses.
        // bind() has already checked it by then.
        this.rootLayout.setTag(null);
        this.standingWoodBtn = (TextView) os[2];
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentGeneralOptionsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGeneralOptionsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                        boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentGeneralOptionsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_general_options,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentGeneralOptionsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged as the root of this layout is rejected before it is cast into the
        // wrong binding.
        if (!"layout/fragment_general_options_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGeneralOptionsBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses. It keeps hasPendingBindings true until
            // executeBindings clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock; with no expressions to evaluate, the pass writes
        // nothing to the views.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
