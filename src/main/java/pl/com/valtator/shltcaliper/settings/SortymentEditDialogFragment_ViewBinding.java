/*
 * Fills a SortymentEditDialogFragment's name field, both radio groups, two labels and save button
 * from its view, and routes clicks: save to onClickSaveBtn, and the lying and standing buttons to
 * onClick with the clicked view so it can switch on the id. The three clicked views are kept in
 * their own fields because the fragment has no fields for the two radio buttons, and unbind needs
 * all three to remove the listeners.
 */
package pl.com.valtator.shltcaliper.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.com.valtator.shltcaliper.R;

public class SortymentEditDialogFragment_ViewBinding implements Unbinder {
  private SortymentEditDialogFragment target;

  private View viewSaveBtn;

  private View viewLyingBtn;

  private View viewStandingBtn;

  public SortymentEditDialogFragment_ViewBinding(final SortymentEditDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup throws when the id is missing or the view has another type, so the layout must
    // carry all of them.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioGroupCount = Utils.findRequiredViewAsType(source, R.id.radioGroupCount, "field 'radioGroupCount'", RadioGroup.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.thicknessTv = Utils.findRequiredViewAsType(source, R.id.thicknessTv, "field 'thicknessTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClickSaveBtn'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    viewSaveBtn = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSaveBtn(v);
      }
    });
    // lyingBtn and standingBtn are looked up only for their click listeners; both pass v, whose id
    // onClick checks.
    view = Utils.findRequiredView(source, R.id.lyingBtn, "method 'onClick'");
    viewLyingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.standingBtn, "method 'onClick'");
    viewStandingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SortymentEditDialogFragment target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.radioGroup = null;
    target.radioGroupCount = null;
    target.typeTv = null;
    target.thicknessTv = null;
    target.saveBtn = null;

    // Each stored view loses its listener so no click reaches an unbound fragment.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    viewLyingBtn.setOnClickListener(null);
    viewLyingBtn = null;
    viewStandingBtn.setOnClickListener(null);
    viewStandingBtn = null;
  }
}
