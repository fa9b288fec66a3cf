/*
 * Exposes the module's Bus as a Factory. Because getEventBus returns a field, every get yields the
 * same bus even without caching.
 */
package pl.com.valtator.shltcaliper.common.injection;

public final class ProvideEventBusFactory implements dagger.internal.Factory<com.squareup.otto.Bus> {
  private final AppModule module;

  public ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.squareup.otto.Bus get() {
    return provideEventBus();
  }

  public com.squareup.otto.Bus provideEventBus() {
    // A null bus would throw NullPointerException here instead of reaching a subscriber.
    return dagger.internal.Preconditions.checkNotNull(module.getEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.squareup.otto.Bus> create(AppModule module) {
    return new ProvideEventBusFactory(module);
  }
}
