package pl.com.valtator.shltcaliper.common.measure;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MeasureViewModel from the preferences current at that call.
 */
public final class MeasureSettingsFactory implements Factory<MeasureViewModel> {
  private final Provider<SharedPreferences> settingsProvider;

  public MeasureSettingsFactory(Provider<SharedPreferences> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MeasureViewModel get() {
    return new MeasureViewModel(settingsProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor.
   */
  public static Factory<MeasureViewModel> create(Provider<SharedPreferences> settingsProvider) {
    return new MeasureSettingsFactory(settingsProvider);
  }
}
