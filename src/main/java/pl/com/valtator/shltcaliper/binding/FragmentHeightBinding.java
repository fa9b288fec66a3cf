/*
 * Keeps the fragment_height views in step with a HeightMeasureViewModel. setMeasure or
 * invalidateAll marks dirty bits and requests a rebind; the library then runs executeBindings.
 * That pass reads the dirty observables from the model, from its getUiState() and from its
 * getCountModel(), re-registers listeners on them, and writes text, hints, visibility, images and
 * click actions to the views. Changes in a registered observable come back through onFieldChange,
 * which routes them by slot to a handler that sets only that observable's bit. The four nested
 * Runnable classes turn model calls into click actions.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt;
import pl.com.valtator.shltcaliper.common.measure.MeasureMode;
import pl.com.valtator.shltcaliper.common.measure.MeasureUiState;
import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel;
import pl.com.valtator.shltcaliper.common.measure.HeightMeasureViewModel;

/**
 * Binds the fragment_height views to a HeightMeasureViewModel. Each of the 14 observables read from it
 * owns dirty bit 1 << localFieldId. A value is reread and rewritten only when its own bit, 0x4000
 * or 0x8000 is set.
 */
public class FragmentHeightBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    static {
        // There are no includes. Only saveDistBtn and editDistTv are found by id, in slots 18 and
        // 19. Slots 0 to 17 are the views the layout tags for binding, and each slot number
        // matches an os[] cast in the constructor.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.saveDistBtn, 18);
        viewsWithIds.put(R.id.editDistTv, 19);
    }

    /**
     * distanceInput, editDistTv, editBtn and saveDistBtn are exposed for fragment code. Of these,
     * editDistTv and saveDistBtn are only looked up, never written by executeBindings.
     */
    public final TextInputEditText distanceInput;
    public final TextView editDistTv;
    public final ImageButton editBtn;
    public final Button saveDistBtn;
    private final FrameLayout rootLayout;
    private final LinearLayout buttonsLayout;
    private final TextView unitTv;
    private final TextView valueTv;
    private final TextView minTv;
    private final TextView maxTv;
    private final TextView labelTv;
    private final TextView hintTv;
    private final TextView statusTv;
    private final Button minusBtn;
    private final LinearLayout rowLayout;
    private final TextView sizeTv;
    private final TextView titleTv;
    private final Button plusBtn;
    private final Button saveBtn;
    private final FrameLayout overlayLayout;
    /**
     * Each runnable is created on the first pass that has a non-null model and reused afterwards.
     * Later passes only rebind it to the current model through bindMeasure.
     */
    private SaveRunnable saveRunnable;
    private DetachRunnable detachRunnable;
    private AdvanceRunnable advanceRunnable;
    private StartMeasuringRunnable startMeasuringRunnable;
    private HeightMeasureViewModel measure;
    /**
     * A value of -1 sets every bit until the constructor's invalidateAll narrows it to 0x8000.
     */
    private long dirtyFlags = -1L;

    public FragmentHeightBinding(DataBindingComponent bindingComponent, View view) {
        // Fourteen observable slots, localFieldId 0 to 13, are reserved. Each is paired with one
        // updateRegistration call in executeBindings and one case in onFieldChange.
        super(bindingComponent, view, 14);
        final Object[] os = mapBindings(bindingComponent, view, 20, includedLayouts, viewsWithIds);
        this.distanceInput = (TextInputEditText) os[11];
        // Clearing each bound view's tag after mapBindings has found it frees the tag for app
        // code. editDistTv and saveDistBtn are not cleared.
        this.distanceInput.setTag(null);
        this.editDistTv = (TextView) os[19];
        this.rootLayout = (FrameLayout) os[0];
        this.rootLayout.setTag(null);
        this.buttonsLayout = (LinearLayout) os[1];
        this.buttonsLayout.setTag(null);
        this.unitTv = (TextView) os[10];
        this.unitTv.setTag(null);
        this.valueTv = (TextView) os[13];
        this.valueTv.setTag(null);
        this.minTv = (TextView) os[14];
        this.minTv.setTag(null);
        this.maxTv = (TextView) os[15];
        this.maxTv.setTag(null);
        this.labelTv = (TextView) os[16];
        this.labelTv.setTag(null);
        this.hintTv = (TextView) os[17];
        this.hintTv.setTag(null);
        this.statusTv = (TextView) os[2];
        this.statusTv.setTag(null);
        this.minusBtn = (Button) os[3];
        this.minusBtn.setTag(null);
        this.rowLayout = (LinearLayout) os[4];
        this.rowLayout.setTag(null);
        this.sizeTv = (TextView) os[5];
        this.sizeTv.setTag(null);
        this.titleTv = (TextView) os[6];
        this.titleTv.setTag(null);
        this.plusBtn = (Button) os[7];
        this.plusBtn.setTag(null);
        this.saveBtn = (Button) os[8];
        this.saveBtn.setTag(null);
        this.overlayLayout = (FrameLayout) os[9];
        this.overlayLayout.setTag(null);
        this.editBtn = (ImageButton) os[12];
        this.editBtn.setTag(null);
        this.saveDistBtn = (Button) os[18];
        setRootTag(view);
        invalidateAll();
    }

    public static FragmentHeightBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHeightBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentHeightBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_height,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentHeightBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_height_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHeightBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8000 alone forces a full pass, because every mask tested in executeBindings
            // includes it.
            this.dirtyFlags = 0x8000L;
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

    public HeightMeasureViewModel getMeasure() {
        return this.measure;
    }

    /**
     * The 0x4000 bit is part of every mask as well. A new model therefore rereads all fourteen
     * observables, moves the listeners onto the new ones and rebinds the click runnables.
     * notifyPropertyChanged(4) tells listeners on this binding that BR.measure changed.
     */
    public void setMeasure(HeightMeasureViewModel measure) {
        this.measure = measure;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 4) {  // BR.measure
            setMeasure((HeightMeasureViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number passed to updateRegistration. For example, 8 is heightText,
     * so the switch reaches onChangeHeightText, which sets bit 1 << 8 = 0x100. An unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The unchecked casts hold because each slot is registered only with the
                // observable type its getter returns.
                return onChangeResultText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeAreaTypeId((ObservableInt) object, fieldId);
            case 2:
                return onChangeAreaType((ObservableField<MeasureMode>) object, fieldId);
            case 3:
                return onChangeDistanceHintId((ObservableInt) object, fieldId);
            case 4:
                return onChangeShowMainInfoBtn((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeDegreeInfo((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeStepSrcId((ObservableInt) object, fieldId);
            case 7:
                return onChangeDistanceInfo((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeHeightText((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeHeightLabel((ObservableInt) object, fieldId);
            case 10:
                return onChangeTreeDistTitle((ObservableInt) object, fieldId);
            case 11:
                return onChangeShowDistanceControls((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeShowDistanceSetUp((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeShowSaveBtn((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // In the change handlers below, fieldId 0 means the whole observable changed.

    private boolean onChangeResultText(ObservableField<String> resultText, int fieldId) {
        // Returning true makes the base class request a rebind. Any other fieldId leaves the flags
        // alone and returns false, so no pass is scheduled for it.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAreaTypeId(ObservableInt areaTypeId, int fieldId) {
        // Slot 1 owns bit 0x2 (1 << 1); every handler below follows the same slot-to-bit rule,
        // ending with slot 13 and 0x2000.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAreaType(ObservableField<MeasureMode> areaType, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDistanceHintId(ObservableInt distanceHintId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeShowMainInfoBtn(ObservableBoolean showMainInfoBtn, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDegreeInfo(ObservableField<String> degreeInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeStepSrcId(ObservableInt stepSrcId, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDistanceInfo(ObservableField<String> distanceInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHeightText(ObservableField<String> heightText, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHeightLabel(ObservableInt heightLabel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTreeDistTitle(ObservableInt treeDistTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeShowDistanceControls(ObservableBoolean showDistanceControls, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x800L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeShowDistanceSetUp(ObservableBoolean showDistanceSetUp, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeShowSaveBtn(ObservableBoolean showSaveBtn, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
                }
                return true;
        }
        return false;
    }

    // Bits 0x1-0x2000 of dirtyFlags mark the observables, 0x4000 the measure variable
    // and 0x8000 a full rebind.
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one model reference.
        HeightMeasureViewModel measure = this.measure;
        // A value local keeps its default (null, 0 or false) when the model, an intermediate
        // object or an observable is null. That default is then what the view receives.
        MeasureUiState measureUiState = null;
        MeasureViewModel measureHeight = null;
        int distanceHintIdValue = 0;
        boolean showMainInfoBtnValue = false;
        int stepSrcIdValue = 0;
        int treeDistTitleValue = 0;
        boolean showDistanceControlsValue = false;
        boolean hideDistanceControls = false;
        boolean showDistanceSetUpValue = false;
        boolean showSaveBtnValue = false;
        String resultTextValue = null;
        int areaTypeIdValue = 0;
        boolean areaTypeFlat = false;
        String degreeInfoValue = null;
        String distanceInfoValue = null;
        String heightTextValue = null;
        int heightLabelValue = 0;
        SaveRunnable measureSaveRunnable = null;
        DetachRunnable measureDetachRunnable = null;
        AdvanceRunnable measureAdvanceRunnable = null;
        StartMeasuringRunnable measureStartRunnable = null;
        // Worked example: a heightText change sets only 0x100. That misses both 0xfc58 and 0xc0a6,
        // so neither getUiState() nor getCountModel() is called. Only the two 0xc100 blocks run:
        // they reread heightText and write labelTv.
        if ((dirtyFlags & 0xffffL) != 0) {
            // 0xfc58 is 0x8|0x10|0x40|0x400|0x800|0x1000|0x2000 plus 0xc000. These are the seven
            // values taken from measure.getUiState(), which is fetched only when one of them is
            // dirty.
            if ((dirtyFlags & 0xfc58L) != 0) {
                if (measure != null) {
                    measureUiState = measure.getUiState();
                }
                // Each inner mask is the observable's own bit plus 0xc000, so it is reread on its
                // own change, on a model change and on a full rebind.
                if ((dirtyFlags & 0xc008L) != 0) {
                    ObservableInt distanceHintId = null;
                    if (measureUiState != null) {
                        distanceHintId = measureUiState.getDistanceHintId();
                    }
                    // updateRegistration moves slot 3's listener to the observable found now,
                    // dropping the previous one. A null here, from a missing model or ui state,
                    // leaves the slot with no listener until a later pass finds one.
                    updateRegistration(3, distanceHintId);
                    if (distanceHintId != null) {
                        distanceHintIdValue = distanceHintId.get();
                    }
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                    ObservableBoolean showMainInfoBtn = null;
                    if (measureUiState != null) {
                        showMainInfoBtn = measureUiState.getShowMainInfoBtn();
                    }
                    updateRegistration(4, showMainInfoBtn);
                    if (showMainInfoBtn != null) {
                        showMainInfoBtnValue = showMainInfoBtn.get();
                    }
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    ObservableInt stepSrcId = null;
                    if (measureUiState != null) {
                        stepSrcId = measureUiState.getStepSrcId();
                    }
                    updateRegistration(6, stepSrcId);
                    if (stepSrcId != null) {
                        stepSrcIdValue = stepSrcId.get();
                    }
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                    ObservableInt treeDistTitle = null;
                    if (measureUiState != null) {
                        treeDistTitle = measureUiState.getTreeDistTitle();
                    }
                    updateRegistration(10, treeDistTitle);
                    if (treeDistTitle != null) {
                        treeDistTitleValue = treeDistTitle.get();
                    }
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                    ObservableBoolean showDistanceControls = null;
                    if (measureUiState != null) {
                        showDistanceControls = measureUiState.getShowDistanceControls();
                    }
                    updateRegistration(11, showDistanceControls);
                    if (showDistanceControls != null) {
                        showDistanceControlsValue = showDistanceControls.get();
                    }
                    // hideDistanceControls is derived after the default is in place. With no
                    // model, showDistanceControlsValue is false and hideDistanceControls true, so
                    // buttonsLayout and rowLayout always receive opposite values.
                    hideDistanceControls = !showDistanceControlsValue;
                }
                if ((dirtyFlags & 0xd000L) != 0) {
                    ObservableBoolean showDistanceSetUp = null;
                    if (measureUiState != null) {
                        showDistanceSetUp = measureUiState.getShowDistanceSetUp();
                    }
                    updateRegistration(12, showDistanceSetUp);
                    if (showDistanceSetUp != null) {
                        showDistanceSetUpValue = showDistanceSetUp.get();
                    }
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                    ObservableBoolean showSaveBtn = null;
                    if (measureUiState != null) {
                        showSaveBtn = measureUiState.getShowSaveBtn();
                    }
                    updateRegistration(13, showSaveBtn);
                    if (showSaveBtn != null) {
                        showSaveBtnValue = showSaveBtn.get();
                    }
                }
            }
            // resultText comes straight from the model, not from the ui state, so a change to it
            // never triggers the getUiState() call above.
            if ((dirtyFlags & 0xc001L) != 0) {
                ObservableField<String> resultText = null;
                if (measure != null) {
                    resultText = measure.getResultText();
                }
                updateRegistration(0, resultText);
                if (resultText != null) {
                    resultTextValue = resultText.get();
                }
            }
            // The runnables are rebound only on a model change or a full rebind, and only for a
            // non-null model. Otherwise the four locals stay null, and the click bindings below
            // receive null on the same 0xc000 condition.
            if ((dirtyFlags & 0xc000L) != 0 && measure != null) {
                if (saveRunnable == null) {
                    saveRunnable = new SaveRunnable();
                }
                // For a non-null model, bindMeasure returns the runnable itself, so each local
                // ends up as the shared instance pointing at this model.
                measureSaveRunnable = saveRunnable.bindMeasure(measure);

                if (detachRunnable == null) {
                    detachRunnable = new DetachRunnable();
                }
                measureDetachRunnable = detachRunnable.bindMeasure(measure);

                if (advanceRunnable == null) {
                    advanceRunnable = new AdvanceRunnable();
                }
                measureAdvanceRunnable = advanceRunnable.bindMeasure(measure);

                if (startMeasuringRunnable == null) {
                    startMeasuringRunnable = new StartMeasuringRunnable();
                }
                measureStartRunnable = startMeasuringRunnable.bindMeasure(measure);
            }
            // 0xc0a6 is 0x2|0x4|0x20|0x80 plus 0xc000. These are the four values taken from
            // measure.getCountModel().
            if ((dirtyFlags & 0xc0a6L) != 0) {
                if (measure != null) {
                    // getCountModel() is called once and shared by the four reads below. It is
                    // skipped unless one of their bits, 0x2, 0x4, 0x20 or 0x80, or a rebind bit is
                    // set.
                    measureHeight = measure.getCountModel();
                }
                if ((dirtyFlags & 0xc002L) != 0) {
                    ObservableInt areaTypeId = null;
                    if (measureHeight != null) {
                        areaTypeId = measureHeight.getAreaTypeId();
                    }
                    updateRegistration(1, areaTypeId);
                    if (areaTypeId != null) {
                        areaTypeIdValue = areaTypeId.get();
                    }
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    ObservableField<MeasureMode> areaType = null;
                    if (measureHeight != null) {
                        areaType = measureHeight.getAreaType();
                    }
                    updateRegistration(2, areaType);
                    // The comparison is null-safe. A missing model or field, or an empty value,
                    // yields null, which never equals FLAT, so areaTypeFlat stays false.
                    areaTypeFlat = (areaType != null ? areaType.get() : null) == MeasureMode.FLAT;
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                    ObservableField<String> degreeInfo = null;
                    if (measureHeight != null) {
                        degreeInfo = measureHeight.getDegreeInfo();
                    }
                    updateRegistration(5, degreeInfo);
                    if (degreeInfo != null) {
                        degreeInfoValue = degreeInfo.get();
                    }
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                    ObservableField<String> distanceInfo = null;
                    if (measureHeight != null) {
                        distanceInfo = measureHeight.getDistanceInfo();
                    }
                    updateRegistration(7, distanceInfo);
                    if (distanceInfo != null) {
                        distanceInfoValue = distanceInfo.get();
                    }
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                ObservableField<String> heightText = null;
                if (measure != null) {
                    heightText = measure.getHeightText();
                }
                updateRegistration(8, heightText);
                if (heightText != null) {
                    heightTextValue = heightText.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                ObservableInt heightLabel = null;
                if (measure != null) {
                    heightLabel = measure.getHeightLabel();
                }
                updateRegistration(9, heightLabel);
                if (heightLabel != null) {
                    heightLabelValue = heightLabel.get();
                }
            }
        }
        // Each write runs under the same mask as the read that produced its value, so a view is
        // never overwritten with a default left by a skipped read.
        if ((dirtyFlags & 0xc008L) != 0) {
            // distanceHintIdValue is used as a string resource id for the hint, not as text.
            this.distanceInput.setHint(distanceHintIdValue);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            // bindVisibility receives a value and its negation here, so buttonsLayout and
            // rowLayout are always given opposite states.
            MeasureBindingAdaptersKt.bindVisibility(this.buttonsLayout, showDistanceControlsValue);
            MeasureBindingAdaptersKt.bindVisibility(this.rowLayout, hideDistanceControls);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // TextView.setText(int) takes treeDistTitleValue as a string resource id. minTv and
            // sizeTv below treat areaTypeIdValue and heightLabelValue the same way.
            this.unitTv.setText(treeDistTitleValue);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            MeasureBindingAdaptersKt.bindClick(this.valueTv, measureStartRunnable);
            MeasureBindingAdaptersKt.bindClick(this.hintTv, measureDetachRunnable);
            MeasureBindingAdaptersKt.bindClick(this.minusBtn, measureAdvanceRunnable);
            // minusBtn and plusBtn share the same advance runnable, so both call advance() on the
            // model.
            MeasureBindingAdaptersKt.bindClick(this.plusBtn, measureAdvanceRunnable);
            MeasureBindingAdaptersKt.bindClick(this.saveBtn, measureSaveRunnable);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            MeasureBindingAdaptersKt.bindVisibility(this.valueTv, areaTypeFlat);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.minTv.setText(areaTypeIdValue);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            TextViewBindingAdapter.setText(this.maxTv, degreeInfoValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.labelTv, heightTextValue);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            TextViewBindingAdapter.setText(this.statusTv, distanceInfoValue);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.sizeTv.setText(heightLabelValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, resultTextValue);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            // plusBtn's visibility follows showMainInfoBtn, separately from its click action,
            // which is set only on rebind bits.
            MeasureBindingAdaptersKt.bindVisibility(this.plusBtn, showMainInfoBtnValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            // 0xe000 is the showSaveBtn bit 0x2000 plus the two rebind bits. 0xd000 below pairs
            // the showDistanceSetUp bit 0x1000 with them in the same way.
            MeasureBindingAdaptersKt.bindVisibility(this.saveBtn, showSaveBtnValue);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            MeasureBindingAdaptersKt.bindVisibility(this.overlayLayout, showDistanceSetUpValue);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            // stepSrcIdValue goes to bindImage as an int; with no model it stays 0.
            MeasureBindingAdaptersKt.bindImage(this.editBtn, stepSrcIdValue);
        }
    }

    /**
     * Wraps the model's save() as a click action. The binding keeps one instance and rebinds it
     * whenever the model changes.
     */
    public static class SaveRunnable implements Runnable {
        private HeightMeasureViewModel measure;

        public SaveRunnable bindMeasure(HeightMeasureViewModel measure) {
            this.measure = measure;
            // Returning null for a null model gives the click binding null rather than a runnable
            // that has no model to call.
            return this.measure == null ? null : this;
        }

        public void run() {
            // This call uses whichever model the last bindMeasure stored, so a click after
            // setMeasure reaches the new model.
            measure.save();
        }
    }

    /**
     * Works like SaveRunnable, but run() forwards to the model's detach(). hintTv receives it as
     * its click action.
     */
    public static class DetachRunnable implements Runnable {
        private HeightMeasureViewModel measure;

        public DetachRunnable bindMeasure(HeightMeasureViewModel measure) {
            this.measure = measure;
            return this.measure == null ? null : this;
        }

        public void run() {
            measure.detach();
        }
    }

    /**
     * Works like SaveRunnable, but run() forwards to advance(). It is the click action shared by
     * minusBtn and plusBtn.
     */
    public static class AdvanceRunnable implements Runnable {
        private HeightMeasureViewModel measure;

        public AdvanceRunnable bindMeasure(HeightMeasureViewModel measure) {
            this.measure = measure;
            return this.measure == null ? null : this;
        }

        public void run() {
            measure.advance();
        }
    }

    /**
     * Works like SaveRunnable, but run() forwards to startMeasuring(). valueTv receives it as its
     * click action.
     */
    public static class StartMeasuringRunnable implements Runnable {
        private HeightMeasureViewModel measure;

        public StartMeasuringRunnable bindMeasure(HeightMeasureViewModel measure) {
            this.measure = measure;
            return this.measure == null ? null : this;
        }

        public void run() {
            measure.startMeasuring();
        }
    }
}
