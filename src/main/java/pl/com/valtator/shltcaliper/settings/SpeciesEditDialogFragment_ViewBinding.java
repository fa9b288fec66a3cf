/*
 * Fills a SpeciesEditDialogFragment's name field and save button from its view and routes save
 * clicks to the fragment's onClick; unbind clears the fields, removes the listener, and throws if
 * called twice.
 */
package pl.com.valtator.shltcaliper.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.com.valtator.shltcaliper.R;

public class SpeciesEditDialogFragment_ViewBinding implements Unbinder {
  private SpeciesEditDialogFragment target;

  private View viewSaveBtn;

  public SpeciesEditDialogFragment_ViewBinding(final SpeciesEditDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    // A missing saveBtn throws, with a message naming the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    viewSaveBtn = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpeciesEditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.saveBtn = null;

    // Keeping viewSaveBtn lets the listener be removed after target.saveBtn is nulled.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
