/*
 * Builds MeasurePresenter objects for the dependency graph from two providers, one for the
 * application and one for the measure controller. Both providers are asked for a value on every
 * build, so their own scoping decides whether those values are shared.
 */
package pl.com.valtator.shltcaliper.measure;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.account.MeasureController;

/**
 * Every get() builds a new MeasurePresenter; the component keeps one through DoubleCheck.
 */
@SuppressWarnings("unchecked") public final class MeasurePresenterFactory implements Factory<MeasurePresenter> {
  private final Provider<NotApp> appProvider;

  private final Provider<MeasureController> measureControllerProvider;

  public MeasurePresenterFactory(Provider<NotApp> appProvider,
      Provider<MeasureController> measureControllerProvider) {
    this.appProvider = appProvider;
    this.measureControllerProvider = measureControllerProvider;
  }

  @Override
  public MeasurePresenter get() {
    return createPresenter();
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static Factory<MeasurePresenter> create(Provider<NotApp> appProvider,
      Provider<MeasureController> measureControllerProvider) {
    return new MeasurePresenterFactory(appProvider, measureControllerProvider);
  }

  public MeasurePresenter createPresenter() {
    // Argument order matches the MeasurePresenter constructor: application first, controller
    // second.
    return new MeasurePresenter(appProvider.get(), measureControllerProvider.get());
  }
}
