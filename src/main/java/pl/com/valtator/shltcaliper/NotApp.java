package pl.com.valtator.shltcaliper;

import android.app.Application;

import pl.com.valtator.shltcaliper.common.injection.AppModule;
import pl.com.valtator.shltcaliper.common.injection.ApplicationComponent;
import pl.com.valtator.shltcaliper.common.injection.DaggerApplicationComponent;

/**
 * The application: builds the one ApplicationComponent that every screen injects itself through.
 */
public class NotApp extends Application {
  public static ApplicationComponent component;

  @Override
  public void onCreate() {
    super.onCreate();
    component = DaggerApplicationComponent.builder().appModule(new AppModule(this)).build();
  }
}
