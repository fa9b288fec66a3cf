package pl.com.valtator.shltcaliper.show;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import pl.com.valtator.shltcaliper.R;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    target.recyclerView = butterknife.internal.Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = butterknife.internal.Utils.a(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }
}
