/*
 * Binds the note screen's sound icon to a VolumeController. The icon's visibility follows one
 * observable, its image another, and a click toggles the sound. Dirty bits 0-1 track the two
 * observables, bit 2 (0x4) a model change and bit 3 (0x8) a full rebind. executeBindings clears
 * the bits, re-reads and re-registers what its masks select, then writes soundImage through three
 * separate adapter calls.
 */
package pl.com.valtator.shltcaliper.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.measure.MeasureBindingAdaptersKt;
import pl.com.valtator.shltcaliper.measure.VolumeController;

public class ActivityNoteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only containerNote is looked up by id, at slot 2; slots 0-1 are the views that carry
        // expressions.
        sViewsWithIds.put(R.id.containerNote, 2);
    }

    private final LinearLayout rootLayout;

    private final AppCompatImageView soundImage;

    /**
     * noteContainer is public and never written by executeBindings.
     */
    public final FrameLayout noteContainer;

    // variables
    private VolumeController mViewModel;
    /**
     * Created on the first pass with a model, then reused; only the model it holds is swapped.
     */
    private ToggleSoundAction mAndroidViewsOnClickListener;
    // bits 0-1: observable fields, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    private static final int LOCAL_ANDROID_DATABINDING_INVALIDATE = 0;

    public ActivityNoteBinding(DataBindingComponent bindingComponent, View root) {
        // 2 observable slots, matching LOCAL_FIELD_ID values 0-1.
        super(bindingComponent, root, 2);
        // 3 views in total: root at 0, soundImage at 1, noteContainer at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.noteContainer = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.soundImage = (AppCompatImageView) bindings[1];
        this.soundImage.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * 0x8 is in every mask (0xd, 0xe, 0xc), so one bit reruns every block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Throws a RuntimeException unless the root carries this layout's marker tag.
     */
    public static ActivityNoteBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNoteBinding(bindingComponent, view);
    }

    /**
     * Bit 0x4 is in every mask, so a new or null model refreshes visibility, image and click
     * together.
     */
    public void setViewModel(VolumeController viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
            setViewModel((VolumeController) variable);
            return true;
        }
        return false;
    }

    /**
     * The slot id picks the handler; returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case LOCAL_FIELD_ID_Visible: {
                return onChangeVisible((ObservableBoolean) object, fieldId);
            }

            case LOCAL_FIELD_ID_ImageResource: {
                return onChangeImageResource((ObservableInt) object, fieldId);
            }

        }
        return false;
    }

    /**
     * Sets bit 0 (0x1), so only the 0xd blocks run and soundImage's visibility is rewritten.
     */
    private boolean onChangeVisible(final ObservableBoolean localVisible, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE:
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_Visible;
                }
                return true;
        }
        return false;
    }

    /**
     * Sets bit 1 (0x2), so only the 0xe blocks run and soundImage's image is rewritten.
     */
    private boolean onChangeImageResource(final ObservableInt localImageResource, final int fieldId) {
        switch (fieldId) {
            case LOCAL_ANDROID_DATABINDING_INVALIDATE:
                synchronized (this) {
                    mDirtyFlags |= LOCAL_FIELD_DIRTY_MASK_ImageResource;
                }
                return true;
        }
        return false;
    }

    // fields
    private static final int LOCAL_FIELD_ID_Visible = 0;
    /**
     * Mask = 1 << slot id: Visible 0x1, ImageResource 0x2. Both stay below the model bit 0x4.
     */
    private static final int LOCAL_FIELD_DIRTY_MASK_Visible = 1 << LOCAL_FIELD_ID_Visible;
    private static final int LOCAL_FIELD_ID_ImageResource = 1;
    private static final int LOCAL_FIELD_DIRTY_MASK_ImageResource = 1 << LOCAL_FIELD_ID_ImageResource;

    /**
     * Flags are copied and zeroed under the lock, so a change that arrives mid-pass gets a later
     * pass. The model is read once into a local.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VolumeController viewModel = mViewModel;
        boolean viewModelVisibleGet = false;
        int viewModelImageResourceGet = 0;
        ToggleSoundAction viewModelToggleSound = null;

        // every field is also rebound when the view model (0x4) or everything (0x8) is dirty
        if ((dirtyFlags & 0xdL) != 0) {

            final ObservableBoolean viewModelVisible;

            if (viewModel != null) {
                // The Visible slot listens to getSoundOnState(). soundImage is hidden when there is
                // no model.
                viewModelVisible = viewModel.getSoundOnState();
            } else {
                viewModelVisible = null;
            }
            // Points slot 0 at the model's sound-on observable; null stops listening on that slot.
            updateRegistration(0, viewModelVisible);

            viewModelVisibleGet = viewModelVisible != null ? viewModelVisible.get() : false;
        }
        // Listener reused across rebinds. With a null model it stays null, so the click handler on
        // soundImage is cleared.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            if (mAndroidViewsOnClickListener == null) {
                mAndroidViewsOnClickListener = new ToggleSoundAction();
            }
            // The model is non-null here, so the listener itself is returned.
            viewModelToggleSound = mAndroidViewsOnClickListener.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            final ObservableInt viewModelImageResource;
            if (viewModel != null) {
                viewModelImageResource = viewModel.getVolumeIcon();
            } else {
                viewModelImageResource = null;
            }
            // Slot 1 follows getVolumeIcon(); with no model the id falls back to 0.
            updateRegistration(1, viewModelImageResource);

            viewModelImageResourceGet = viewModelImageResource != null ? viewModelImageResource.get() : 0;
        }

        // Mask 0xc has no field bits, because the action holds the model rather than its values. A
        // change in sound state or icon leaves the click handler alone.
        if ((dirtyFlags & 0xcL) != 0) {

            MeasureBindingAdaptersKt.bindClick(soundImage, viewModelToggleSound);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            MeasureBindingAdaptersKt.bindVisibility(soundImage, viewModelVisibleGet);
        }
        // soundImage gets three adapter calls, each under its own mask. Example: an icon change
        // (0x2) rewrites only the image, not the click handler or the visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            MeasureBindingAdaptersKt.bindImage(soundImage, viewModelImageResourceGet);
        }
    }
    /**
     * Click action that forwards to toggleSound() on the model it holds.
     */
    public static class ToggleSoundAction implements Runnable {

        private VolumeController viewModel;

        public ToggleSoundAction setViewModel(VolumeController value) {
            this.viewModel = value;
            // Returns null for a null model, so no click action is bound; otherwise it returns
            // this.
            return (viewModel == null ? null : this);
        }

        @Override
        public void run() {
            // executeBindings hands this object out only after setViewModel was given a non-null
            // model.
            this.viewModel.toggleSound();
        }
    }

}
