/*
 * Builds a new MeasureViewModel on each get() from the SharedPreferences that the injected
 * provider returns; create() wraps a provider in such a factory.
 */
package pl.com.valtator.shltcaliper.common.measure;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeasureViewModelFactory implements Factory<MeasureViewModel> {
  private final Provider<SharedPreferences> prefsProvider;

  public MeasureViewModelFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public MeasureViewModel get() {
    // The provider is asked on every call and nothing is cached here.
    return new MeasureViewModel(prefsProvider.get());
  }

  public static Factory<MeasureViewModel> create(Provider<SharedPreferences> prefsProvider) {
    return new MeasureViewModelFactory(prefsProvider);
  }
}
