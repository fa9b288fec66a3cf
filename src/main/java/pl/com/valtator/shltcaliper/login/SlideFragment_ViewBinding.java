/*
 * Looks up the slide's two TextViews by id in the inflated view and writes them into the
 * fragment's fields. unbind clears them again and may be called only once; a second call throws
 * IllegalStateException.
 */
package pl.com.valtator.shltcaliper.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.com.valtator.shltcaliper.R;

public class SlideFragment_ViewBinding implements Unbinder {
  private SlideFragment target;

  @UiThread
  public SlideFragment_ViewBinding(SlideFragment target, View source) {
    this.target = target;

    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.infoTV, "field 'infoTV'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SlideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as spent, which the check above relies on.
    this.target = null;

    target.countTv = null;
    target.infoTV = null;
  }
}
