package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class ProvideDataSourceFactory implements a.a.b_2<WoodRepository> {
  private final AppModule module;

  public ProvideDataSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WoodRepository a() {
    return provideDataSource();
  }

  /**
   * AppModule constructs a new WoodRepository from its app on each call. This factory adds no
   * sharing of its own.
   */
  public WoodRepository provideDataSource() {
    return a.a.c_2.a(module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<WoodRepository> create(AppModule module) {
    return new ProvideDataSourceFactory(module);
  }
}
