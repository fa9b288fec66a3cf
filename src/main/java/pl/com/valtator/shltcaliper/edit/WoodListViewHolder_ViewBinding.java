/*
 * Connects a WoodListViewHolder to its row views: each field is looked up by id, saveEditedBtn is
 * wired to editWood and deleteBtn to deleteClick through ButterKnife's DebouncingOnClickListener,
 * which filters rapid repeated clicks. unbind reverses all of it.
 */
package pl.com.valtator.shltcaliper.edit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.com.valtator.shltcaliper.R;

public class WoodListViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private WoodListViewHolder target;

  private View saveEditedView;
  private View deleteView;

  public WoodListViewHolder_ViewBinding(final WoodListViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the row or has another view type, so
    // the layout must contain all seven views.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.sortmentTv = Utils.findRequiredViewAsType(source, R.id.sortmentTv, "field 'sortmentTv'", TextView.class);
    target.dimenTv = Utils.findRequiredViewAsType(source, R.id.dimenTv, "field 'dimenTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
    target.widthTv = Utils.findRequiredViewAsType(source, R.id.widthTv, "field 'widthTv'", TextView.class);
    target.thicknessTv = Utils.findRequiredViewAsType(source, R.id.thicknessTv, "field 'thicknessTv'", TextView.class);
    target.measureTv = Utils.findRequiredViewAsType(source, R.id.measureTv, "field 'measureTv'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.saveEditedBtn, "method 'editWood'");
    saveEditedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.editWood();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "method 'deleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    WoodListViewHolder target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.sortmentTv = null;
    target.dimenTv = null;
    target.heightTv = null;
    target.widthTv = null;
    target.thicknessTv = null;
    target.measureTv = null;

    // Removing the listeners stops the buttons from calling into the holder after unbinding.
    saveEditedView.setOnClickListener(null);
    saveEditedView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
