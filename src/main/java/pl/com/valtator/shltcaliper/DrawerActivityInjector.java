package pl.com.valtator.shltcaliper;

import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.ui.HeaderViewModel;

@SuppressWarnings("unchecked") public final class DrawerActivityInjector {
  /**
   * Writes host.headerModel directly; DrawerActivity.onCreate hands it to the header binding right
   * after injection.
   */
  public static void injectHeaderModel(DrawerActivity host, HeaderViewModel value) {
    host.headerModel = value;
  }

  /**
   * Writes host.loadingState, the activity's LoadingState.
   */
  public static void injectLoadingState(DrawerActivity host, LoadingState value) {
    host.loadingState = value;
  }
}
