/*
 * Binds the measure screen's image, overlay and hint views to a MeasureViewModel through three
 * observable slots. Dirty bits 0-2 are set when those observables change, bit 3 (0x8) by
 * setViewModel and bit 4 (0x10) by invalidateAll. executeBindings clears the bits, re-reads and
 * re-registers each slot whose mask matches, then passes the values to the
 * MeasureBindingAdaptersKt helpers. cameraView and container are only exposed, never written.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.measure.FinderType;
import pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt;
import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel;

public class ActivityMeasureBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * camera_view and container carry no expression and are looked up by id at slots 4 and 5.
     * Slots 1-3 are the views that carry expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.camera_view, 4);
        sViewsWithIds.put(R.id.container, 5);
    }

    /**
     * cameraView and container are public and never written by executeBindings.
     */
    public final CameraView cameraView;
    public final FrameLayout container;
    private final FrameLayout overlayFrame;

    private final LinearLayout rootLayout;
    
    private final ImageView previewImage;
    /**
     * May be null; every read of it below falls back to defaults in that case.
     */
    private MeasureViewModel mViewModel;

    private final TextView hintText;
    // bits 0-2: observable fields, bit 3: view model, bit 4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Field id 0 is the only id the onChange handlers react to.
     */
    private static final int LOCAL_ANDROID_DATABINDING_INVALIDATE = 0;

    public ActivityMeasureBinding(DataBindingComponent bindingComponent, View root) {
        // 3 observable slots, matching LOCAL_FIELD_ID values 0-2.
        super(bindingComponent, root, 3);
        // 6 views in total, at the slots assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cameraView = (CameraView) bindings[4];
        this.container = (FrameLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previewImage = (ImageView) bindings[1];
        this.previewImage.setTag(null);
        this.overlayFrame = (FrameLayout) bindings[2];
        this.overlayFrame.setTag(null);
        this.hintText = (TextView) bindings[3];
        // Only the views looked up through their binding tag have the tag cleared.
        this.hintText.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass can write to every view field.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * 0x10 is in every mask (0x19, 0x1a, 0x1c), so this single bit reruns all three blocks.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Throws a RuntimeException unless the root carries this layout's marker tag.
     */
    public static ActivityMeasureBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_measure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMeasureBinding(bindingComponent, view);
    }

    public MeasureViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bit 0x8 is in every mask, so a new or null model re-reads and re-registers all three slots.
     */
    public void setViewModel(MeasureViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Accepts only id 2 and returns false for any other id. A value of another type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as in BR.
        if (variableId == 2) {  // BR.viewModel
            setViewModel((MeasureViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The cast at slot 0 is unchecked; it holds because only the ObservableField registered at
     * slot 0 is routed there.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case LOCAL_FIELD_ID_ViewFinderType: {
                return onChangeViewFinderType((ObservableField<FinderType>) object, fieldId);
            }

            case LOCAL_FIELD_ID_Processing: {
                return onChangeProcessing((ObservableBoolean) object, fieldId);
            }

            case LOCAL_FIELD_ID_ShowHint: {
                return onChangeShowHint((ObservableBoolean) object, fieldId);
            }

        }
        return false;
    }

    /**
     * Sets bit 0 (0x1), so only the 0x19 blocks run and previewImage gets the new icon.
     */
    private boolean onChangeViewFinderType(final ObservableField<FinderType> localViewFinderType, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE:
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_ViewFinderType;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 1 (0x2), so only the 0x1a blocks run and overlayFrame is updated.
     */
    private boolean onChangeProcessing(final ObservableBoolean localProcessing, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE:
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_Processing;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 2 (0x4), so only the 0x1c blocks run and hintText is updated.
     */
    private boolean onChangeShowHint(final ObservableBoolean localShowHint, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE:
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_ShowHint;
                }
                return true;
        }
        return false;
    }

    // fields
    private static final int LOCAL_FIELD_ID_ViewFinderType = 0;
    /**
     * Mask = 1 << slot id: ViewFinderType 0x1, Processing 0x2, ShowHint 0x4. All stay below the
     * model bit 0x8.
     */
    private static final int LOCAL_FIELD_DIRTY_MASK_ViewFinderType = 1 << LOCAL_FIELD_ID_ViewFinderType;
    private static final int LOCAL_FIELD_ID_Processing = 1;
    private static final int LOCAL_FIELD_DIRTY_MASK_Processing = 1 << LOCAL_FIELD_ID_Processing;
    private static final int LOCAL_FIELD_ID_ShowHint = 2;
    private static final int LOCAL_FIELD_DIRTY_MASK_ShowHint = 1 << LOCAL_FIELD_ID_ShowHint;

    /**
     * Flags are copied and zeroed under the lock, so changes that arrive during the pass get a
     * later pass. The model is read once into a local.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeasureViewModel viewModel = mViewModel;
        int viewFinderTypeIconRes = 0;
        boolean processingGetZero = false;
        pl.com.valtator.shltcaliper.common.measure.FinderType viewFinderTypeGet = null;
        boolean showHintGet = false;

        // every field is also rebound when the view model (0x8) or everything (0x10) is dirty
        if ((dirtyFlags & 0x19L) != 0) {

            final ObservableField<FinderType> viewFinderType;

            if (viewModel != null) {
                viewFinderType = viewModel.getViewFinderType();
            } else {
                viewFinderType = null;
            }
            // Points slot 0 at the current model's finder-type field; null stops listening on that
            // slot.
            updateRegistration(0, viewFinderType);

            viewFinderTypeGet = viewFinderType != null ? viewFinderType.get() : null;

            // No model, no field, or a field holding null all give icon id 0. Example: with a
            // model whose field is empty, viewFinderTypeGet is null and bindImage receives 0.
            viewFinderTypeIconRes = viewFinderTypeGet != null ? viewFinderTypeGet.getIconRes() : 0;
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            final boolean processingNot;

            final boolean processingGet;
            final ObservableBoolean processing;
            if (viewModel != null) {
                // The Processing slot listens to getHasReading().
                processing = viewModel.getHasReading();
            } else {
                processing = null;
            }
            updateRegistration(1, processing);

            processingGet = processing != null ? processing.get() : false;
            processingNot = !processingGet;

            // The value given to bindVisibility for overlayFrame is the negation. Example:
            // hasReading true gives false, while no model gives processingGet false and so true.
            processingGetZero = processingNot;
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            final ObservableBoolean showHint;

            if (viewModel != null) {
                // The ShowHint slot listens to getSensorError(). The hint is hidden when there
                // is no model.
                showHint = viewModel.getSensorError();
            } else {
                showHint = null;
            }
            updateRegistration(2, showHint);

            // With no model this is false, so bindVisibility receives false for hintText.
            showHintGet = showHint != null ? showHint.get() : false;
        }
        // Each writing block repeats its reading block's mask, so a view is written only when its
        // value was recomputed.
        if ((dirtyFlags & 0x19L) != 0) {

            MeasureBindingAdaptersKt.bindImage(previewImage, viewFinderTypeIconRes);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            MeasureBindingAdaptersKt.bindVisibility(overlayFrame, processingGetZero);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            MeasureBindingAdaptersKt.bindVisibility(hintText, showHintGet);
        }
    }


}
