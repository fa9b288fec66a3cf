package pl.com.valtator.shltcaliper.measure;

/**
 * Three independent setters into MeasureFragment fields. The presenter lands in btModel.
 */
@SuppressWarnings("unchecked") public final class SensorFragmentInjector {
  public static void injectModel(MeasureFragment host, MeasureModel value) {
    host.model = value;
  }

  public static void injectPresenter(MeasureFragment host, MeasurePresenter value) {
    host.btModel = value;
  }

  public static void injectBus(MeasureFragment host, com.squareup.otto.Bus value) {
    host.bus = value;
  }
}
