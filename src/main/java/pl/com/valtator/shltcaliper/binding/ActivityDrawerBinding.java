/*
 * Keeps typed references to the four views of activity_drawer and takes part in the binding cycle
 * without writing to any view. The constructor fills each field from its slot in the mapped array,
 * ties the root to this binding, and then marks one pending pass. executeBindings only takes and
 * clears that mark. Screens reach the toolbar, container and navigation view through the public
 * fields.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pl.com.valtator.shltcaliper.R;

/**
 * View holder for activity_drawer with no variables and no observed fields. executeBindings only
 * clears the flags.
 */
public class ActivityDrawerBinding extends ViewDataBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root drawer is slot 0; toolbar, container and navigationView are id-only, in slots 1-3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.navigationView, 3);
    }

    public final FrameLayout container;
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
    public final Toolbar toolbar;

    /**
     * Every bit is set at first, and invalidateAll in the constructor cuts this down to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observable fields.
        super(bindingComponent, root, 0);
        // 4 is the slot count: the root plus the three id-only views. The array indexes match the
        // values put in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The root's layout tag is cleared once it has been mapped, and setRootTag below then ties
        // the root to this binding.
        this.drawerLayout.setTag(null);
        this.navigationView = (NavigationView) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks a pending pass that writes nothing.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id, BR.viewModel included, is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change notification asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock makes hasPendingBindings return false once
        // the pass has run.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDrawerBinding) DataBindingUtil.inflate(inflater, R.layout.activity_drawer, root, attachToRoot, bindingComponent);
    }

    public static ActivityDrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag is the same string DataBinderMapper checks, so a view from another
        // layout is rejected with its actual tag in the message.
        if (!"layout/activity_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDrawerBinding(bindingComponent, view);
    }
}
