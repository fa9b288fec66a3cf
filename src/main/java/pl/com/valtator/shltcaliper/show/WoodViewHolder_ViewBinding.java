/*
 * Looks up WoodViewHolder's address text and its two buttons in the row view and stores them on
 * the holder. unbind later sets all three fields back to null.
 */
package pl.com.valtator.shltcaliper.show;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import pl.com.valtator.shltcaliper.R;

public class WoodViewHolder_ViewBinding implements Unbinder {
  private WoodViewHolder target;

  public WoodViewHolder_ViewBinding(WoodViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name goes into that error.
    target.addressTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.addressItemTv, "field 'addressTv'", TextView.class);
    target.editButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.saveEditedBtn, "field 'editButton'", ImageButton.class);
    target.deleteButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WoodViewHolder target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTv = null;
    target.editButton = null;
    target.deleteButton = null;
  }
}
