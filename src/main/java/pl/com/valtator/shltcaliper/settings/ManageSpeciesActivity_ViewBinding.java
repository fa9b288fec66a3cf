/*
 * Fills a ManageSpeciesActivity's toolbar, tab layout, list and add button from its view and
 * routes add button clicks to the activity's onClick; unbind reverses both. The add button view is
 * also kept here so its click listener can still be removed after the activity's field is cleared.
 */
package pl.com.valtator.shltcaliper.settings;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.com.valtator.shltcaliper.R;

public class ManageSpeciesActivity_ViewBinding implements Unbinder {
  private ManageSpeciesActivity target;

  private View viewAddBtn;

  public ManageSpeciesActivity_ViewBinding(final ManageSpeciesActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A missing addBtn id throws, with a message naming both the field and the onClick method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'addBtn' and method 'onClick'");
    target.addBtn = Utils.castView(view, R.id.addBtn, "field 'addBtn'", ImageButton.class);
    viewAddBtn = view;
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
    ManageSpeciesActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.addBtn = null;

    // Removing the listener stops the view from calling onClick on an unbound activity.
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
