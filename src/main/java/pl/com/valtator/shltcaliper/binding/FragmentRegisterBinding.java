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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.byoutline.secretsauce.views.CustomFontTextView;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.AccountManager;
import pl.com.valtator.shltcaliper.account.AccountState;
import pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt;

public class FragmentRegisterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final ImageView checkmarkImg;
    public final Button emailBtn;
    public final RelativeLayout emailLayout;
    public final EditText keyEt;
    public final Button regBtn;
    public final LinearLayout formLayout;
    public final FrameLayout progressLayout;
    public final CustomFontTextView wantMoreTv;
    private AccountManager viewModel;
    /**
     * Bits: 0x1 the getRegistering value, 0x2 the registered value, 0x4 viewModel, 0x8 rebind all.
     * The initial -1 sets all of them before the first pass.
     */
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;

    public FragmentRegisterBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 for the getRegistering boolean and 1 for the registered
        // boolean.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIds);
        this.checkmarkImg = (ImageView) bindings[8];
        this.emailBtn = (Button) bindings[7];
        this.emailLayout = (RelativeLayout) bindings[2];
        // Slots 1 to 3 are not in viewIds, so these views are found by their tags, which are
        // cleared after mapping.
        this.emailLayout.setTag(null);
        this.keyEt = (EditText) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.regBtn = (Button) bindings[5];
        this.formLayout = (LinearLayout) bindings[1];
        this.formLayout.setTag(null);
        this.progressLayout = (FrameLayout) bindings[3];
        this.progressLayout.setTag(null);
        this.wantMoreTv = (CustomFontTextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Only views without bound expressions need id entries here. Slots 1 to 3 come from tags
        // instead.
        viewIds.put(R.id.keyEt, 4);
        viewIds.put(R.id.regBtn, 5);
        viewIds.put(R.id.wantMoreTv, 6);
        viewIds.put(R.id.emailBtn, 7);
        viewIds.put(R.id.checkmarkImg, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a full invalidation refreshes all
            // three bound views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setViewModel(AccountManager viewModel) {
        // The model itself is not observed. Its two booleans are registered during
        // executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 2) {  // BR.viewModel
            setViewModel((AccountManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 holds the observable returned by getRegistering, whatever the
                // handler's name suggests.
                return onChangeKeyEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeRegistered((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeKeyEnabled(android.databinding.ObservableBoolean KeyEnabled, int fieldId) {
        // Only field id 0 marks the binding dirty. Other ids return false, and the same holds in
        // onChangeRegistered.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRegistered(android.databinding.ObservableBoolean Registered, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean RegisteredAPIClassGetRegisteredObserve = false;
        boolean NotRegistered = false;
        boolean PendingOperation = false;
        android.databinding.ObservableBoolean RegisteredAPIClassGetRegisteredObserve1 = null;
        android.databinding.ObservableBoolean PendingOperation1 = null;
        pl.com.valtator.shltcaliper.account.AccountManager viewModel = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // 0xf covers all four bits. The inner masks split it into 0xd (0x1, 0x4, 0x8) for the
        // pending operation and 0xe (0x2, 0x4, 0x8) for the registered state.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.pendingOperation
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    PendingOperation1 = viewModel.getRegistering();
                }
                // Registering the current value, null included, moves local field 0 onto the
                // current model's boolean and drops the previous listener.
                updateRegistration(0, PendingOperation1);
                if (PendingOperation1 != null) {
                    // A null model or null boolean leaves PendingOperation false.
                    PendingOperation = PendingOperation1.get();
                }
            }
            // read viewModel.state.isRegistered
            if ((dirtyFlags & 0xeL) != 0) {
                AccountState state = null;
                if (viewModel != null) {
                    state = viewModel.getState();
                }
                // A null model or null state yields a null boolean. The registered value then
                // falls back to false and NotRegistered becomes true.
                if (state != null) {
                    RegisteredAPIClassGetRegisteredObserve1 = state.isRegistered();
                }
                updateRegistration(1, RegisteredAPIClassGetRegisteredObserve1);
                if (RegisteredAPIClassGetRegisteredObserve1 != null) {
                    RegisteredAPIClassGetRegisteredObserve = RegisteredAPIClassGetRegisteredObserve1.get();
                }
                // The two layouts always receive opposite values, so exactly one of emailLayout
                // and formLayout gets true.
                NotRegistered = !RegisteredAPIClassGetRegisteredObserve;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // For example, when the registered boolean turns true, onChangeRegistered sets 0x2.
            // That passes 0xe but not 0xd, so emailLayout receives true and formLayout false,
            // while progressLayout is left as it was.
            MeasureBindingAdaptersKt.bindVisibility(this.emailLayout, RegisteredAPIClassGetRegisteredObserve);
            MeasureBindingAdaptersKt.bindVisibility(this.formLayout, NotRegistered);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            MeasureBindingAdaptersKt.bindVisibility(this.progressLayout, PendingOperation);
        }
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }

    public static FragmentRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws with the found tag in the
        // message.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterBinding(bindingComponent, view);
    }

}
