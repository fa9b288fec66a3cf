/*
 * Looks up a row's edit button, delete button and name text in the inflated view and stores them
 * in an ItemViewHolder's fields; unbind clears them again.
 */
package pl.com.valtator.shltcaliper.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.com.valtator.shltcaliper.R;

public class ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  public ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so both row layouts
    // must carry all three ids.
    target.editButton = Utils.findRequiredViewAsType(source, R.id.saveEditedBtn, "field 'editButton'", ImageButton.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteButton'", ImageButton.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.itemTv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editButton = null;
    target.deleteButton = null;
    target.nameTv = null;
  }
}
