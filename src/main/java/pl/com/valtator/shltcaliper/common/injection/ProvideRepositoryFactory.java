/*
 * Builds a MeasureController over a WoodRepository taken from the provider when get runs. With the
 * component's cached repository provider, the controller and the screens that receive the
 * repository directly work on one repository instance.
 */
package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class ProvideRepositoryFactory implements dagger.internal.Factory<MeasureController> {
  private final AppModule module;
  private final javax.inject.Provider<WoodRepository> dataSourceProvider;

  public ProvideRepositoryFactory(AppModule module, javax.inject.Provider<WoodRepository> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MeasureController get() {
    return provideRepository();
  }

  public MeasureController provideRepository() {
    // The repository is fetched first, which may build it on first use. A null controller from the
    // module becomes NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(module.provideRepository(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<MeasureController> create(AppModule module, javax.inject.Provider<WoodRepository> dataSourceProvider) {
    return new ProvideRepositoryFactory(module, dataSourceProvider);
  }
}
