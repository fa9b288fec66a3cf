package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.byoutline.secretsauce.views.CustomFontTextView;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt;
import pl.com.valtator.shltcaliper.measure.MeasureModel;

public class FragmentMeasureBinding extends ViewDataBinding {

    /**
     * Nineteen slots hold the root, the two includes and every view found by tag or id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(19);
    private static final SparseIntArray viewIds;
    public final EditText addressEt;
    public final ImageView countIcon;
    public final EditText countMeasureEt;
    public final FragmentChooseDeviceBinding chooseDevice;
    public final EditText diameterEt;
    public final TextView diameterTv;
    public final EditText heightEt;
    public final TextView heightTv;
    public final CustomFontTextView countText;
    public final ImageButton openFtBtn;
    public final Button saveMeasurementBtn;
    public final Button saveEditedBtn;
    public final LinearLayout sortmentLay;
    public final AppCompatSpinner spinnerSortiment;
    public final AppCompatSpinner spinnerType;
    public final WaitLayoutBinding waitLayout;
    public final EditText widthEt;
    public final LinearLayout widthLay;
    /**
     * Bound variable with id 4. The model itself is not observed, only its count and display
     * fields.
     */
    private MeasureModel measure;
    /**
     * Bound variable with id 1. It is registered as local field 1, so its changes set bit 0x2.
     */
    private ObservableInt countIndex;
    /**
     * Created on the first rebind that has a non-null model, then kept for all later rebinds.
     */
    private SaveMeasurementRunnable saveMeasurementRunnable;
    /**
     * Bits: 0x1 chooseDevice, 0x2 countIndex, 0x4 measure count, 0x8 measure display, 0x10 wait
     * layout, 0x20 measure variable, 0x40 rebind all. The initial -1 sets every bit before the
     * first pass.
     */
    private long dirtyFlags = -1;
    private final FrameLayout rootLayout;

    public FragmentMeasureBinding(DataBindingComponent bindingComponent, View root) {
        // Five observed local fields, matching the five cases of onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewIds);
        this.addressEt = (EditText) bindings[15];
        this.countIcon = (ImageView) bindings[1];
        // Slot 1 is not in viewIds, so this view is found through its tag, which is cleared after
        // mapping. The same applies to slots 2, 3 and 4 below.
        this.countIcon.setTag(null);
        this.countMeasureEt = (EditText) bindings[7];
        this.chooseDevice = (FragmentChooseDeviceBinding) bindings[6];
        setContainedBinding(this.chooseDevice);
        this.diameterEt = (EditText) bindings[3];
        this.diameterEt.setTag(null);
        this.diameterTv = (TextView) bindings[8];
        this.heightEt = (EditText) bindings[10];
        this.heightTv = (TextView) bindings[9];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (CustomFontTextView) bindings[2];
        this.countText.setTag(null);
        // The view with id R.id.openFtTv is exposed as openFtBtn.
        this.openFtBtn = (ImageButton) bindings[11];
        this.saveMeasurementBtn = (Button) bindings[4];
        this.saveMeasurementBtn.setTag(null);
        this.saveEditedBtn = (Button) bindings[18];
        this.sortmentLay = (LinearLayout) bindings[14];
        this.spinnerSortiment = (AppCompatSpinner) bindings[17];
        this.spinnerType = (AppCompatSpinner) bindings[16];
        this.waitLayout = (WaitLayoutBinding) bindings[5];
        setContainedBinding(this.waitLayout);
        this.widthEt = (EditText) bindings[13];
        this.widthLay = (LinearLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the rebind-all bit. Every mask in executeBindings includes it, so a full
            // invalidation refreshes every bound view.
            dirtyFlags = 0x40L;
        }
        waitLayout.invalidateAll();
        // Both includes keep their own flags, so each must be invalidated along with this binding.
        chooseDevice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (waitLayout.hasPendingBindings()) {
            return true;
        }
        if (chooseDevice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ObservableInt getCountIndex() {
        return countIndex;
    }

    public void setCountIndex(ObservableInt CountIndex) {
        // Attaches a listener to the new ObservableInt as local field 1, so its changes arrive in
        // onChangeCountIndex.
        updateRegistration(1, CountIndex);
        this.countIndex = CountIndex;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MeasureModel getMeasure() {
        return measure;
    }

    public void setMeasure(MeasureModel Measure) {
        // Nothing is registered here because the model is not observed directly. executeBindings
        // registers its count and display fields instead.
        this.measure = Measure;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 1) {  // BR.countIndex
            setCountIndex((ObservableInt) variable);
            return true;
        } else if (variableId == 4) {  // BR.measure
            setMeasure((MeasureModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies the observed slot: 0 chooseDevice, 1 countIndex, 2 measure
        // count, 3 measure display, 4 wait layout. Each slot sets its own bit.
        switch (localFieldId) {
            case 0:
                return onChangeChooseDevice((pl.com.valtator.shltcaliper.binding.FragmentChooseDeviceBinding) object, fieldId);
            case 1:
                return onChangeCountIndex((android.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeMeasureCount((android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeDisplay((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeWaitLayout((pl.com.valtator.shltcaliper.binding.WaitLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChooseDevice(pl.com.valtator.shltcaliper.binding.FragmentChooseDeviceBinding ChooseDevice, int fieldId) {
        // Only field id 0 marks the binding dirty. Other ids return false, and the same rule holds
        // in the handlers below.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountIndex(android.databinding.ObservableInt CountIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMeasureCount(android.databinding.ObservableInt MeasureCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDisplay(ObservableField<java.lang.String> Display, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWaitLayout(pl.com.valtator.shltcaliper.binding.WaitLayoutBinding WaitLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int CountIndex = 0;
        android.databinding.ObservableInt CountIndex1 = null;
        pl.com.valtator.shltcaliper.measure.MeasureModel Measure = null;
        int MeasureCount = 0;
        android.databinding.ObservableInt MeasureCount1 = null;
        pl.com.valtator.shltcaliper.binding.FragmentMeasureBinding.SaveMeasurementRunnable MeasureRun = null;
        ObservableField<java.lang.String> Display = null;
        java.lang.String DisplayAndroidObservableString = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Measure = this.measure;
        // field/expression: countIndex
        if ((dirtyFlags & 0x42L) != 0) {
            // 0x42 combines the countIndex bit 0x2 with rebind-all 0x40. A null countIndex leaves
            // the index at 0.
            CountIndex1 = this.countIndex;
            if (CountIndex1 != null) {
                CountIndex = CountIndex1.get();
            }
        }
        // 0x6c is the union of 0x4, 0x8, 0x20 and 0x40, so this block runs whenever the model, its
        // count or its display changed. For example, after setMeasure alone dirtyFlags is 0x20.
        // That passes 0x6c, 0x64, 0x60 and 0x68 but not 0x42, so the count, display and click are
        // refreshed while countIcon is not.
        if ((dirtyFlags & 0x6cL) != 0) {
            if ((dirtyFlags & 0x64L) != 0) {
                // read measure.count
                if (Measure != null) {
                    MeasureCount1 = Measure.getCount();
                }
                // Registering the current value, even null, moves local field 2 onto the current
                // model's count, so a replaced model's count no longer triggers rebinds here.
                updateRegistration(2, MeasureCount1);
                if (MeasureCount1 != null) {
                    // With no model or no count, MeasureCount stays 0 and 0 is what gets
                    // displayed.
                    MeasureCount = MeasureCount1.get();
                }
            }
            // The runnable is refreshed only when the model changed or everything was invalidated.
            // A null model leaves MeasureRun null, so bindClick receives null.
            if ((dirtyFlags & 0x60L) != 0 && Measure != null) {
                {
                    // the click runnable is reused between rebinds
                    if (saveMeasurementRunnable == null) {
                        saveMeasurementRunnable = new SaveMeasurementRunnable();
                    }
                    // For a non-null model, setMeasure returns the same runnable, so saveMeasurementBtn
                    // keeps one Runnable across rebinds.
                    MeasureRun = saveMeasurementRunnable
                        .setMeasure(Measure);
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read measure.display
                if (Measure != null) {
                    Display = Measure.getDisplay();
                }
                // Local field 3 follows the current display field in the same way that local field
                // 2 follows count.
                updateRegistration(3, Display);
                if (Display != null) {
                    // A missing model or display field passes null text to bindText.
                    DisplayAndroidObservableString = Display.get();
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Each adapter call sits behind the same mask as the value it reads, so views whose
            // inputs did not change are not touched.
            MeasureBindingAdaptersKt.bindImage(this.countIcon, CountIndex);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            MeasureBindingAdaptersKt.bindText(this.diameterEt, DisplayAndroidObservableString);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            MeasureBindingAdaptersKt.bindIntText(this.countText, MeasureCount);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            MeasureBindingAdaptersKt.bindClick(this.saveMeasurementBtn, MeasureRun);
        }
        // The includes run after this binding's own views have been updated.
        executeBindingsOn(waitLayout);
        executeBindingsOn(chooseDevice);
    }

    public static FragmentMeasureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMeasureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMeasureBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_measure, root, attachToRoot, bindingComponent);
    }

    public static FragmentMeasureBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this check and throws, with the found tag in the message.
        if (!"layout/fragment_measure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeasureBinding(bindingComponent, view);
    }

    static {
        // Both includes sit inside the root (slot 0): wait_layout goes to slot 5 and
        // fragment_choose_device to slot 6, each inflated from its own layout.
        includes.setIncludes(0, new String[]{"wait_layout",
                "fragment_choose_device"}, new int[]{5, 6}, new int[]{R.layout.wait_layout, R.layout.fragment_choose_device});
        viewIds = new SparseIntArray();
        // Ids map to slots 7 to 18, and each number must match the index the constructor reads.
        viewIds.put(R.id.countMeasureEt, 7);
        viewIds.put(R.id.diameterTv, 8);
        viewIds.put(R.id.heightTv, 9);
        viewIds.put(R.id.heightEt, 10);
        viewIds.put(R.id.openFtTv, 11);
        viewIds.put(R.id.widthLay, 12);
        viewIds.put(R.id.widthEt, 13);
        viewIds.put(R.id.sortmentLay, 14);
        viewIds.put(R.id.addressEt, 15);
        viewIds.put(R.id.spinnerType, 16);
        viewIds.put(R.id.spinnerSortiment, 17);
        viewIds.put(R.id.saveEditedBtn, 18);
    }

    /**
     * Click Runnable for saveMeasurementBtn. run() saves through whichever model was set last.
     */
    public static class SaveMeasurementRunnable implements Runnable {
        private MeasureModel measure;

        /**
         * Returns null for a null model, so the button gets no runnable. Otherwise it returns this
         * same instance.
         */
        public SaveMeasurementRunnable setMeasure(MeasureModel value) {
            this.measure = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void run() {
            measure.saveMeasurement();
        }
    }

}
