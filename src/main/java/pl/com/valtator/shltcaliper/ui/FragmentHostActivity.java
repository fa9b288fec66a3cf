package pl.com.valtator.shltcaliper.ui;

import android.support.v4.app.h;
import android.support.v7.app.e_2;

import pl.com.valtator.shltcaliper.R;

public class FragmentHostActivity extends e_2 {

  /**
   * Show the fragment in the default container.
   */
  public void showFragment(h fragment) {
    // Uses the same chain as replaceFragment with R.id.container, so the layout must contain a
    // view with that id.
    f().a().a(R.id.container, fragment).c();
  }

  /**
   * Show the fragment in the specified {@link android.view.ViewGroup}
   * @param viewId unique {@link pl.com.valtator.shltcaliper.R.id} of view to use as fragment container
   */
  public void replaceFragment(int viewId, h fragment) {
    f().a().a(viewId, fragment).c();
  }
}
