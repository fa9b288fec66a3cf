package pl.com.valtator.shltcaliper.ui;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import pl.com.valtator.shltcaliper.R;

public class FragmentHostActivity extends AppCompatActivity {

  /**
   * Show the fragment in the default container.
   */
  public void showFragment(Fragment fragment) {
    // Uses the same chain as replaceFragment with R.id.container, so the layout must contain a
    // view with that id.
    getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
  }

  /**
   * Show the fragment in the specified {@link android.view.ViewGroup}
   * @param viewId unique {@link pl.com.valtator.shltcaliper.R.id} of view to use as fragment container
   */
  public void replaceFragment(int viewId, Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(viewId, fragment).commit();
  }
}
