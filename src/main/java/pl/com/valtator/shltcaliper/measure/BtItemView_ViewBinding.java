/*
 * Wires BtItemView to its layout. It finds the customBtItem view, casts it into the target's field
 * and routes its clicks to target.onClick through a debouncing listener. unbind clears the field
 * and the listener and may run only once.
 */
package pl.com.valtator.shltcaliper.measure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.byoutline.secretsauce.views.CustomFontTextView;

import pl.com.valtator.shltcaliper.R;

public class BtItemView_ViewBinding implements Unbinder {
  private BtItemView target;

  private View view;

  @UiThread
  public BtItemView_ViewBinding(final BtItemView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.customBtItem, "field 'customBtItem' and method 'onClick'");
    target.customBtItem = Utils.castView(view, R.id.customBtItem, "field 'customBtItem'", CustomFontTextView.class);
    // The view is kept so that unbind can remove the click listener, which would otherwise keep
    // holding the target.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BtItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBtItem = null;

    view.setOnClickListener(null);
    view = null;
  }
}
