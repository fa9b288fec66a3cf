/*
 * Binds a navigation header layout (a relative root, two text views and an image) to a
 * HeaderViewModel whose title, subtitle and loading values are observables. Each observable is
 * registered under a local slot: title 0, loading 1, subtitle 2. A change reported through
 * onFieldChange sets one bit of dirtyFlags, setViewModel sets 0x8 and invalidateAll sets 0x10, and
 * each of these then asks for a rebind. executeBindings takes and clears the flags, re-reads and
 * re-registers only the observables whose masks meet them, and pushes text and visibility to the
 * views. Every method reads and writes dirtyFlags under the binding's own lock.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.ObservableBoolean;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.ui.HeaderViewModel;

public class NavHeaderDrawerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final TextView labelView;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final ImageView iconView;
    private HeaderViewModel viewModel;
    /**
     * Bit layout: 0x1 title changed, 0x2 loading changed, 0x4 subtitle changed, 0x8 view model
     * replaced, 0x10 full refresh. The constructor's call to invalidateAll() replaces the -1 start
     * with 0x10.
     */
    private long dirtyFlags = -1;

    public NavHeaderDrawerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 matches the observable ids 0 to 2 handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3);
        // mapBindings collects 4 views into an array in the layout's binding order (0 root, 1
        // label, 2 title, 3 icon), and the casts below depend on that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        // setRootTag attaches this binding to the root view. invalidateAll() then forces a first
        // pass, so all three views get values even before any view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs. That is harmless, because 0x10 lies in every mask
            // tested in executeBindings(), so every view is refreshed anyway.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings(), because
            // invalidateAll() leaves 0x10 set.
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Stores the model without registering its observables. That waits for executeBindings(): bit
     * 0x8 lies in all three masks, so title, loading and subtitle are all re-read and
     * re-registered.
     */
    public void setViewModel(HeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // 2 is the BR id of viewModel, the same id setVariable() accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 2) {  // BR.viewModel
            setViewModel((HeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration() in executeBindings(): 0 title, 1
        // loading, 2 subtitle.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSubtitle((android.databinding.ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(android.databinding.ObservableField<String> title, int fieldId) {
        // Only fieldId 0 marks the title dirty; this is the whole-value notice an observable field
        // sends when it is set. Returning true tells the base class to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(android.databinding.ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A change that arrives while the views
        // are being updated sets fresh bits and leads to another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        android.databinding.ObservableField<String> viewModelTitle1 = null;
        boolean viewModelLoading = false;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelLoadingViewModelLoadingBooleanFalse = false;
        pl.com.valtator.shltcaliper.ui.HeaderViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelLoading1 = null;
        android.databinding.ObservableField<String> viewModelSubtitle1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is full refresh, new model or title change. Example: a title change alone gives
            // flags 0x1. 0x1 & 0x19 is nonzero, but 0x1 & 0x1a and 0x1 & 0x1c are zero, so only
            // the title text is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                // With no view model, null reaches updateRegistration(0, ...) and the title text becomes null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle1 = viewModel.getTitle();
                }
                // Moves listener slot 0 to the current title observable and drops the one from a
                // previous model. Passing null only unregisters.
                updateRegistration(0, viewModelTitle1);


                if (viewModelTitle1 != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitle1.get();
                }
            }
            // 0x1a is full refresh, new model or loading change. The negated flag computed here is
            // the value meant for the title view.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading1 = viewModel.getLoading();
                }
                updateRegistration(1, viewModelLoading1);


                if (viewModelLoading1 != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoading1.get();
                }


                // read !viewModel.loading.get()
                viewModelLoadingViewModelLoadingBooleanFalse = !viewModelLoading;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle1 = viewModel.getSubtitle();
                }
                updateRegistration(2, viewModelSubtitle1);


                if (viewModelSubtitle1 != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitle = viewModelSubtitle1.get();
                }
            }
        }
        // The title view gets the negated loading flag and the icon gets the flag itself. With no
        // model or no loading observable, that means true for the title and false for the icon.
        if ((dirtyFlags & 0x1aL) != 0) {

            pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt.bindVisibility(this.titleView, viewModelLoadingViewModelLoadingBooleanFalse);
            pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt.bindVisibility(this.iconView, viewModelLoading);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        // The label view shows the subtitle, not the title.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelSubtitle);
        }
    }

    public static NavHeaderDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NavHeaderDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (NavHeaderDrawerBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.nav_header_drawer, root, attachToRoot, bindingComponent);
    }

    public static NavHeaderDrawerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the one this layout carries at its root, so a binding
        // is never built over another layout's views.
        if (!"layout/nav_header_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavHeaderDrawerBinding(bindingComponent, view);
    }
}
