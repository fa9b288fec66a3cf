/*
 * Building this object fills eleven view fields of the dialog from the inflated view and hangs a
 * listener on the save button; ButterKnife.bind in the dialog's onCreateView creates it, and
 * onViewCreated and onClick rely on those fields being set. unbind undoes both steps, and may be
 * called only once.
 */
package pl.com.valtator.shltcaliper.edit;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.com.valtator.shltcaliper.R;

/**
 * Binds views by id to the dialog's fields and sends save clicks to onClick. Each lookup fails at
 * once if the layout lacks the id or holds another type.
 */
public class EditWoodDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private EditWoodDialogFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View saveView;

  public EditWoodDialogFragment_ViewBinding(final EditWoodDialogFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when a lookup fails.
    target.countMeasureTv = Utils.findRequiredViewAsType(source, R.id.countMeasureTv, "field 'countMeasureTv'", EditText.class);
    target.diameterEt = Utils.findRequiredViewAsType(source, R.id.diameterEt, "field 'diameterEt'", EditText.class);
    target.heightEt = Utils.findRequiredViewAsType(source, R.id.heightEt, "field 'heightEt'", EditText.class);
    target.areaCodeEt = Utils.findRequiredViewAsType(source, R.id.areaCodeEt, "field 'areaCodeEt'", EditText.class);
    target.diameterTv = Utils.findRequiredViewAsType(source, R.id.diameterTv, "field 'diameterTv'", TextView.class);
    target.widthTv = Utils.findRequiredViewAsType(source, R.id.widthTv, "field 'widthTv'", TextView.class);
    target.widthEt = Utils.findRequiredViewAsType(source, R.id.widthEt, "field 'widthEt'", EditText.class);
    target.widthLay = Utils.findRequiredViewAsType(source, R.id.widthLay, "field 'widthLay'", LinearLayout.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
    target.spinnerAssortment = Utils.findRequiredViewAsType(source, R.id.spinnerAssortment, "field 'spinnerAssortment'", AppCompatSpinner.class);
    target.spinnerSpecies = Utils.findRequiredViewAsType(source, R.id.spinnerSpecies, "field 'spinnerSpecies'", AppCompatSpinner.class);
    // The save button is looked up without a type check, because setOnClickListener exists on
    // every View.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    // Repeated rapid taps are debounced, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditWoodDialogFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the fragment no longer holds views that belong to a
    // destroyed layout.
    target.countMeasureTv = null;
    target.diameterEt = null;
    target.heightEt = null;
    target.areaCodeEt = null;
    target.diameterTv = null;
    target.widthTv = null;
    target.widthEt = null;
    target.widthLay = null;
    target.heightTv = null;
    target.spinnerAssortment = null;
    target.spinnerSpecies = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // holds the dialog.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
