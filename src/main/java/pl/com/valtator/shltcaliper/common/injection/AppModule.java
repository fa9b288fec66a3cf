/*
 * Supplies the objects that DaggerApplicationComponent hands to screens, building most of them
 * from the application object given to the constructor. The component reaches these methods
 * through the Provide*Factory classes and caches their results, so one instance serves the whole
 * component. provideMeasurement is the exception: it is called directly, once per MeasureFragment.
 */
package pl.com.valtator.shltcaliper.common.injection;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.database.FirebaseDatabase;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.ui.HeaderViewModel;
import pl.com.valtator.shltcaliper.account.AccountManager;
import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.login.LoginModel;
import pl.com.valtator.shltcaliper.measure.MeasureModel;
import pl.com.valtator.shltcaliper.measure.VolumeController;
import com.squareup.otto.Bus;

public class AppModule {
  public final NotApp app;
  public final Bus eventBus;

  public AppModule(NotApp app) {
    this.app = app;
    // One Bus is made per module, and getEventBus returns this same field on every call, so
    // everything that posts or subscribes through the module meets on one bus.
    eventBus = new Bus();
  }

  NotApp getApp() {
    return app;
  }

  LoadingState provideStorage() {
    return new LoadingState();
  }

  SharedPreferences providePreferences(NotApp app) {
    return PreferenceManager.getDefaultSharedPreferences(app);
  }

  Bus getEventBus() {
    return eventBus;
  }

  LoginModel provideLoginService(AccountManager accountManager) {
    return new LoginModel(accountManager);
  }

  HeaderViewModel provideService(AccountManager accountManager, NotApp app) {
    return new HeaderViewModel(accountManager, app);
  }

  /**
   * Takes no parameter and builds the repository from the module's own app field.
   */
  WoodRepository provideDataSource() {
    return new WoodRepository(app);
  }

  MeasureController provideRepository(WoodRepository dataSource) {
    return new MeasureController(dataSource);
  }

  FirebaseDatabase provideFirebaseDatabase() {
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    // Firebase accepts setPersistenceEnabled only before the instance is first used for anything
    // else, so it runs right after getInstance. The component caches this result, so the call is
    // made at most once per component.
    database.setPersistenceEnabled(true);
    return database;
  }

  /**
   * Every call returns a new MeasureModel, but its controller, state and note service are the
   * shared cached instances passed in by the component.
   */
  MeasureModel provideMeasurement(MeasureController dataRepository, LoadingState storage, VolumeController noteService ) {
    return new MeasureModel(dataRepository,storage,app, noteService);
  }
}
