package pl.com.valtator.shltcaliper.measure;

import pl.com.valtator.shltcaliper.account.MeasureController;

@SuppressWarnings("unchecked") public final class MeasureFragmentInjector {
  /**
   * The host is MeasureTypeFragment, whatever the class name says. The controller goes into its
   * dataManager field.
   */
  public static void inject(MeasureTypeFragment host, MeasureController value) {
    host.dataManager = value;
  }
}
