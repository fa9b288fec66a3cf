/*
 * Wraps AppModule.provideFirebaseDatabase as a Factory. Each get repeats getInstance and the
 * persistence call, so the component reads it only through a DoubleCheck wrapper, which calls it
 * at most once.
 */
package pl.com.valtator.shltcaliper.common.injection;

import com.google.firebase.database.FirebaseDatabase;

public final class ProvideFirebaseDatabaseFactory implements dagger.internal.Factory<FirebaseDatabase> {
  private final AppModule module;

  public ProvideFirebaseDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase get() {
    return provideFirebaseDatabase();
  }

  public FirebaseDatabase provideFirebaseDatabase() {
    // If the module returns null, this throws NullPointerException with the standard message.
    return dagger.internal.Preconditions.checkNotNull(module.provideFirebaseDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FirebaseDatabase> create(AppModule module) {
    return new ProvideFirebaseDatabaseFactory(module);
  }
}
