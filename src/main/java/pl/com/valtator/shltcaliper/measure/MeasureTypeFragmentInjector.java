package pl.com.valtator.shltcaliper.measure;

import pl.com.valtator.shltcaliper.account.MeasureController;

@SuppressWarnings("unchecked") public final class MeasureTypeFragmentInjector {
  /**
   * The controller goes into the host's dataManager field.
   */
  public static void inject(MeasureTypeFragment host, MeasureController value) {
    host.dataManager = value;
  }
}
