/*
 * Binds the login screen's views to a LoginModel and keeps them in step with five observable
 * values on that model. A long of dirty bits tracks what must be redrawn: bits 0-4 are set by the
 * observable handlers, bit 5 by setViewModel and bit 6 by invalidateAll. executeBindings reads and
 * clears those bits, re-reads each observable whose bit (or bit 5 or 6) is set, and writes only
 * the matching views. Each executeBindings pass also re-points the listener slots at the current
 * model's observables, so later changes on them come back through onFieldChange.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt;
import pl.com.valtator.shltcaliper.login.LoginModel;

public class ActivityLoginBinding extends ViewDataBinding {
    
    /**
     * No included layouts, so mapBindings creates no nested bindings for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Views with an id but no bound expression are looked up by id and stored at fixed slots of
     * the bindings array, here 6-8. Slots 0-5 hold the views that carry expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.loginForm, 6);
        sViewsWithIds.put(R.id.emailEt, 7);
        sViewsWithIds.put(R.id.passwordEt, 8);
    }
    // views
    private final Button actionButton;
    /**
     * emailEt, loginForm and passwordEt have no bound expression, so executeBindings never writes
     * to them.
     */
    public final EditText emailEt;
    public final LinearLayout loginForm;
    public final EditText nameEt;
    public final EditText passwordEt;
    private final ProgressBar progressBar;
    public final Button signInButton;
    private final ScrollView rootScroll;
    private final TextView titleText;
    // variables
    private LoginModel mViewModel;
    /**
     * Created on the first pass that has a model, then reused; later passes only swap the model it
     * holds.
     */
    private LoginAction mAndroidViewsOnClickListener;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots and must match the LOCAL_FIELD_ID values 0-4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // 9 is the total number of views looked up; each view's index in the array is the slot
        // used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[4];
        // Views looked up through their binding tag have the tag cleared once stored. The views
        // looked up by id (emailEt, loginForm, passwordEt) are left as they are.
        this.actionButton.setTag(null);
        this.emailEt = (EditText) bindings[7];
        this.loginForm = (LinearLayout) bindings[6];
        this.nameEt = (EditText) bindings[1];
        this.nameEt.setTag(null);
        this.passwordEt = (EditText) bindings[8];
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.signInButton = (Button) bindings[2];
        this.signInButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        // Ties this binding to the root view.
        setRootTag(root);
        // Runs only after every view field is assigned, so the first pass can write to all of
        // them.
        invalidateAll();
    }
    
    /**
     * True while any dirty bit is set. This includes the all-ones starting value of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Replaces the flags with 0x40 instead of ORing it in. Every mask tested in executeBindings
     * contains 0x40, so this single bit reruns every block. For example, 0x40 & 0x61 is not 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    /**
     * The root's tag must be this layout's marker string. Any other tag, including null, throws a
     * RuntimeException that shows the actual tag.
     */
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
    
    public LoginModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 0x20 is part of every mask in executeBindings. So a new model, or null, re-reads and
     * re-registers all five observables and rebuilds the click action.
     */
    public void setViewModel(LoginModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Property id 2 (BR.viewModel) tells listeners of this binding that the view model changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    // bits 0-4: observable fields, bit 5: view model, bit 6: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    /**
     * Field id 0 is the only id the onChange handlers react to. Any other id returns false and
     * leaves the flags alone.
     */
    private static final int LOCAL_ANDROID_DATABINDING_INVALIDATE = 0;
    
    /**
     * Accepts only variable id 2 and returns false for any other id, telling the caller this
     * layout has no such variable. A value of another type fails the cast with ClassCastException,
     * while null is accepted and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 2) {  // BR.viewModel
            setViewModel((LoginModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The slot id given to updateRegistration picks the handler. Returning true tells the base
     * class the binding needs a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        
            case LOCAL_FIELD_ID_Loading: {
                return onChangeLoading((ObservableBoolean) object, fieldId);
            }
        
            case LOCAL_FIELD_ID_SwitchText: {
                return onChangeSwitchText((ObservableInt) object, fieldId);
            }
        
            case LOCAL_FIELD_ID_ButtonText: {
                return onChangeButtonText((ObservableInt) object, fieldId);
            }
        
            case LOCAL_FIELD_ID_PasswordRepeatVisible: {
                return onChangePasswordRepeatVisible((ObservableBoolean) object, fieldId);
            }
        
            case LOCAL_FIELD_ID_Title: {
                return onChangeTitle((ObservableInt) object, fieldId);
            }
        
        }
        return false;
    }
    
    /**
     * Sets bit 0 (0x1). Example: when the loading value flips, the flags become 0x1, so only the
     * 0x61 blocks run: actionButton's enabled state and progressBar are updated and the other
     * views are untouched.
     */
    private boolean onChangeLoading(final ObservableBoolean localLoading, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE: 
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_Loading;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Sets bit 4 (0x10), which only the 0x70 blocks test, so only titleText is rewritten.
     */
    private boolean onChangeTitle(final ObservableInt localTitle, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE: 
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_Title;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Sets bit 2 (0x4), read by the 0x64 blocks that rewrite signInButton's text.
     */
    private boolean onChangeButtonText(final ObservableInt localButtonText, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE: 
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_ButtonText;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Sets bit 3 (0x8), read by the 0x68 blocks that drive nameEt's visibility.
     */
    private boolean onChangePasswordRepeatVisible(final ObservableBoolean localPasswordRepeatVisible, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE: 
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_PasswordRepeatVisible;
                }
                return true;
        }
        return false;
    }
    
    /**
     * Sets bit 1 (0x2), read by the 0x62 blocks that rewrite actionButton's text.
     */
    private boolean onChangeSwitchText(final ObservableInt localSwitchText, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE: 
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_SwitchText;
                }
                return true;
        }
        return false;
    }
    
    // fields
    private static final int LOCAL_FIELD_ID_Loading = 0;
    /**
     * Each mask is 1 << slot id, so a slot id is also its bit position: Loading 0 gives 0x1,
     * SwitchText 1 gives 0x2, ButtonText 2 gives 0x4, PasswordRepeatVisible 3 gives 0x8 and Title
     * 4 gives 0x10. They must stay below 0x20, where the model bit starts.
     */
    private static final int LOCAL_FIELD_DIRTY_MASK_Loading = 1 << LOCAL_FIELD_ID_Loading;
    private static final int LOCAL_FIELD_ID_SwitchText = 1;
    private static final int LOCAL_FIELD_DIRTY_MASK_SwitchText = 1 << LOCAL_FIELD_ID_SwitchText;
    private static final int LOCAL_FIELD_ID_ButtonText = 2;
    private static final int LOCAL_FIELD_DIRTY_MASK_ButtonText = 1 << LOCAL_FIELD_ID_ButtonText;
    private static final int LOCAL_FIELD_ID_PasswordRepeatVisible = 3;
    private static final int LOCAL_FIELD_DIRTY_MASK_PasswordRepeatVisible = 1 << LOCAL_FIELD_ID_PasswordRepeatVisible;
    private static final int LOCAL_FIELD_ID_Title = 4;
    private static final int LOCAL_FIELD_DIRTY_MASK_Title = 1 << LOCAL_FIELD_ID_Title;
    
    /**
     * Flags are copied and zeroed under the lock, so a change that arrives during the pass sets
     * fresh bits and gets its own later pass. The model is read once into a local, so the whole
     * pass works from one model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginModel viewModel = mViewModel;
        // Defaults used when there is no model or no observable: resource ids 0, booleans false
        // and no click action.
        int viewModelSwitchTextRes = 0;
        int viewModelTitleRes = 0;
        int viewModelButtonTextRes = 0;
        boolean viewModelLoadingGet = false;
        boolean viewModelLoadingNot = false;
        boolean viewModelPasswordRepeatVisibleGet = false;
        LoginAction viewModelSwitchModeAndroidViewModel = null;

        // every field is also rebound when the view model (0x20) or everything (0x40) is dirty
        if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
            if (mAndroidViewsOnClickListener == null) {
                mAndroidViewsOnClickListener = new LoginAction();
            }
            // The model is non-null here, so setViewModel returns the listener itself.
            viewModelSwitchModeAndroidViewModel = mAndroidViewsOnClickListener.setViewModel(viewModel);
        }
        // 0x61 combines full rebind (0x40), model change (0x20) and the Loading bit (0x1).
        if ((dirtyFlags & 0x61L) != 0) {
            final ObservableBoolean viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            } else {
                viewModelLoading = null;
            }
            // Points slot 0 at the current model's loading observable, so a later set() on it
            // reaches onChangeLoading. Passing null stops listening on that slot.
            updateRegistration(0, viewModelLoading);
        
            viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
            // actionButton is enabled only while loading is false.
            viewModelLoadingNot = !viewModelLoadingGet;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            final ObservableInt viewModelSwitchText;
            if (viewModel != null) {
                viewModelSwitchText = viewModel.getSwitchTextRes();
            } else {
                viewModelSwitchText = null;
            }
            // Slot 1 follows getSwitchTextRes(); with no model the resource id falls back to 0.
            updateRegistration(1, viewModelSwitchText);
            viewModelSwitchTextRes = viewModelSwitchText != null ? viewModelSwitchText.get() : 0;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            final ObservableInt viewModelButtonText;
            if (viewModel != null) {
                viewModelButtonText = viewModel.getButtonTextRes();
            } else {
                viewModelButtonText = null;
            }
            // Slot 2 follows getButtonTextRes(), which feeds signInButton's text.
            updateRegistration(2, viewModelButtonText);
            viewModelButtonTextRes = viewModelButtonText != null ? viewModelButtonText.get() : 0;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            final ObservableBoolean viewModelPasswordRepeatVisible;
            if (viewModel != null) {
                viewModelPasswordRepeatVisible = viewModel.getPasswordRepeatVisible();
            } else {
                viewModelPasswordRepeatVisible = null;
            }
            // Slot 3 follows getPasswordRepeatVisible(); with no model the value is false.
            updateRegistration(3, viewModelPasswordRepeatVisible);
            viewModelPasswordRepeatVisibleGet = viewModelPasswordRepeatVisible != null ? viewModelPasswordRepeatVisible.get() : false;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            final ObservableInt viewModelTitle;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitleRes();
            } else {
                viewModelTitle = null;
            }
            // Slot 4 follows getTitleRes(), which feeds titleText.
            updateRegistration(4, viewModelTitle);
            viewModelTitleRes = viewModelTitle != null ? viewModelTitle.get() : 0;
        }

        // The writing blocks repeat the masks of the reading blocks, so a view is written only
        // when its value was recomputed in this pass.
        if ((dirtyFlags & 0x64L) != 0) {
            signInButton.setText(viewModelButtonTextRes);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            titleText.setText(viewModelTitleRes);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Runs only on model or full rebinds. With a null model the action stays null, so
            // bindClick receives null.
            MeasureBindingAdaptersKt.bindClick(actionButton, viewModelSwitchModeAndroidViewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            actionButton.setEnabled(viewModelLoadingNot);
            // progressBar's visibility follows loading, the opposite of actionButton's enabled
            // state.
            MeasureBindingAdaptersKt.bindVisibility(progressBar, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            actionButton.setText(viewModelSwitchTextRes);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // nameEt's visibility follows getPasswordRepeatVisible().
            MeasureBindingAdaptersKt.bindVisibility(nameEt, viewModelPasswordRepeatVisibleGet);
        }
    }
    
    /**
     * Click action that forwards to toggleMode() on the model it holds.
     */
    public static class LoginAction implements Runnable {
        
        private LoginModel viewModel;
        
        @Override
        public void run() {
            // executeBindings hands this object to bindClick only after setViewModel was given a
            // non-null model.
            this.viewModel.toggleMode();
        }
        /**
         * Returns null for a null model, so the binding gets no action; otherwise it returns this.
         */
        public LoginAction setViewModel(LoginModel value) {
            this.viewModel = value;
            return (viewModel == null ? null : this);
        }
    }
}
