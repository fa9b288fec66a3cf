/*
 * get() hands off to createController, which asks the provider for a NotApp on every call and
 * passes it to the VolumeController constructor.
 */
package pl.com.valtator.shltcaliper.measure;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.com.valtator.shltcaliper.NotApp;

/**
 * Every get() builds a new VolumeController from the current NotApp, with no caching.
 */
@SuppressWarnings("unchecked") public final class VolumeControllerFactory implements Factory<VolumeController> {
  private final Provider<NotApp> appProvider;

  public VolumeControllerFactory(Provider<NotApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public VolumeController get() {
    return createController();
  }

  /**
   * Returns the same object as the constructor, typed as the Factory interface.
   */
  public static Factory<VolumeController> create(Provider<NotApp> appProvider) {
    return new VolumeControllerFactory(appProvider);
  }

  /**
   * Public, so a controller can be built directly; the result is the same as from get().
   */
  public VolumeController createController() {
    return new VolumeController(appProvider.get());
  }
}
