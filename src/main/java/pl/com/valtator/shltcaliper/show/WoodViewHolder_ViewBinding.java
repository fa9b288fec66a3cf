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

    target.nameTv = butterknife.internal.Utils.a(source, R.id.addressItemTv, "field 'nameTv'", TextView.class);
    target.editButton = butterknife.internal.Utils.a(source, R.id.saveEditedBtn, "field 'editButton'", ImageButton.class);
    target.deleteButton = butterknife.internal.Utils.a(source, R.id.deleteBtn, "field 'deleteButton'", ImageButton.class);
  }
}
