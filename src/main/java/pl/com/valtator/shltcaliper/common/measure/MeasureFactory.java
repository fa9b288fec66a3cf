/*
 * A Dagger factory that builds a HeightMeasureViewModel from a MeasureViewModel provider and an
 * AccountManager provider; create is a static shortcut for the constructor.
 */
package pl.com.valtator.shltcaliper.common.measure;

import dagger.internal.Factory;
import javax.inject.Provider;

import pl.com.valtator.shltcaliper.account.AccountManager;

/**
 * Each get() asks both providers again and builds a new HeightMeasureViewModel.
 */
public final class MeasureFactory implements Factory<HeightMeasureViewModel> {
  private final Provider<MeasureViewModel> settingsProvider;

  private final Provider<AccountManager> sensorProvider;

  public MeasureFactory(
      Provider<MeasureViewModel> settingsProvider,
      Provider<AccountManager> sensorProvider) {
    this.settingsProvider = settingsProvider;
    this.sensorProvider = sensorProvider;
  }

  @Override
  public HeightMeasureViewModel get() {
    // The settings model is passed first and the account manager second.
    return new HeightMeasureViewModel(settingsProvider.get(), sensorProvider.get());
  }

  public static Factory<HeightMeasureViewModel> create(
      Provider<MeasureViewModel> settingsProvider,
      Provider<AccountManager> sensorProvider) {
    return new MeasureFactory(settingsProvider, sensorProvider);
  }
}
