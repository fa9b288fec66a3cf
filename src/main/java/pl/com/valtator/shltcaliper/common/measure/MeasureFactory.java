package pl.com.valtator.shltcaliper.common.measure;

import dagger.internal.Factory;
import javax.inject.Provider;

import pl.com.valtator.shltcaliper.account.AccountManager;

/**
 * Each get() asks both providers again and builds a new MeasureViewModel2.
 */
public final class MeasureFactory implements Factory<MeasureViewModel2> {
  private final Provider<MeasureViewModel> settingsProvider;

  private final Provider<AccountManager> sensorProvider;

  public MeasureFactory(
      Provider<MeasureViewModel> settingsProvider,
      Provider<AccountManager> sensorProvider) {
    this.settingsProvider = settingsProvider;
    this.sensorProvider = sensorProvider;
  }

  @Override
  public MeasureViewModel2 get() {
    return new MeasureViewModel2(settingsProvider.get(), sensorProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor.
   */
  public static Factory<MeasureViewModel2> create(
      Provider<MeasureViewModel> settingsProvider,
      Provider<AccountManager> sensorProvider) {
    return new MeasureFactory(settingsProvider, sensorProvider);
  }
}
