package pl.com.valtator.shltcaliper.common.injection;

import com.google.firebase.database.FirebaseDatabase;

public final class ProvideFirebaseDatabaseFactory implements a.a.b_2<FirebaseDatabase> {
  private final AppModule module;

  public ProvideFirebaseDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDatabase a() {
    return provideFirebaseDatabase();
  }

  /**
   * Each call goes back to AppModule, which applies the persistence setting again. That fails once
   * the database has been used, so repeated calls are not supported.
   */
  public FirebaseDatabase provideFirebaseDatabase() {
    return a.a.c_2.a(module.provideFirebaseDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<FirebaseDatabase> create(AppModule module) {
    return new ProvideFirebaseDatabaseFactory(module);
  }
}
