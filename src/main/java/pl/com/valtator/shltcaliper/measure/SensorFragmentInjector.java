package pl.com.valtator.shltcaliper.measure;

/**
 * Three independent setters into MeasureFragment fields. The presenter lands in btModel and the
 * callback in bus.
 */
@SuppressWarnings("unchecked") public final class SensorFragmentInjector {
  public static void injectState(MeasureFragment host, MeasureModel value) {
    host.model = value;
  }

  public static void injectPresenter(MeasureFragment host, MeasurePresenter value) {
    host.btModel = value;
  }

  public static void injectCallback(MeasureFragment host, com.squareup.otto.Bus value) {
    host.bus = value;
  }
}
