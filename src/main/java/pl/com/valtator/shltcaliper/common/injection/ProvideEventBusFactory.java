package pl.com.valtator.shltcaliper.common.injection;

public final class ProvideEventBusFactory implements a.a.b_2<com.c.a.b_2> {
  private final AppModule module;

  public ProvideEventBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.c.a.b_2 a() {
    return provideEventBus();
  }

  /**
   * Returns the bus created in the AppModule constructor, so every call yields the same instance.
   */
  public com.c.a.b_2 provideEventBus() {
    return a.a.c_2.a(module.getEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<com.c.a.b_2> create(AppModule module) {
    return new ProvideEventBusFactory(module);
  }
}
