/*
 * Turns AppModule.provideDataSource into a Factory. Each get builds a new WoodRepository, so
 * sharing one repository depends on the DoubleCheck wrapper the component adds.
 */
package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.account.WoodRepository;

public final class ProvideDataSourceFactory implements dagger.internal.Factory<WoodRepository> {
  private final AppModule module;

  public ProvideDataSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WoodRepository get() {
    return provideDataSource();
  }

  public WoodRepository provideDataSource() {
    // Fails fast with NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<WoodRepository> create(AppModule module) {
    return new ProvideDataSourceFactory(module);
  }
}
