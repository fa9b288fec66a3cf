package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class ProvideRepositoryFactory implements a.a.b_2<MeasureController> {
  private final AppModule module;
  private final javax.a.a_2<WoodRepository> dataSourceProvider;

  public ProvideRepositoryFactory(AppModule module, javax.a.a_2<WoodRepository> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MeasureController a() {
    return provideRepository();
  }

  /**
   * Reads a WoodRepository from dataSourceProvider on every call, and AppModule wraps it in a new
   * MeasureController each time.
   */
  public MeasureController provideRepository() {
    return a.a.c_2.a(module.provideRepository(dataSourceProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<MeasureController> create(AppModule module, javax.a.a_2<WoodRepository> dataSourceProvider) {
    return new ProvideRepositoryFactory(module, dataSourceProvider);
  }
}
