/*
 * Declares what the application-wide graph exposes: the shared event bus, the application object,
 * and an inject overload for each screen or dialog class that receives fields from the graph.
 * DaggerApplicationComponent implements it. A screen calls the overload for its own type, and the
 * implementation fills that screen's fields from cached providers. A new screen that needs fields
 * needs its own overload here and a matching method in the implementation.
 */
package pl.com.valtator.shltcaliper.common.injection;

import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.export.ExportFragment;
import pl.com.valtator.shltcaliper.common.measure.HeightMeasureActivity;
import pl.com.valtator.shltcaliper.common.measure.HeightMeasureFragment;
import pl.com.valtator.shltcaliper.common.measure.settings.HeightSettingsActivity;
import pl.com.valtator.shltcaliper.common.measure.settings.MeasureModeDialog;
import pl.com.valtator.shltcaliper.register.RegisterFragment;
import pl.com.valtator.shltcaliper.edit.EditWoodDialogFragment;
import pl.com.valtator.shltcaliper.edit.WoodListFragment;
import pl.com.valtator.shltcaliper.login.LoginActivity;
import pl.com.valtator.shltcaliper.login.SplashActivity;
import pl.com.valtator.shltcaliper.measure.MeasureFragment;
import pl.com.valtator.shltcaliper.measure.MeasureTypeFragment;
import pl.com.valtator.shltcaliper.measure.NoteActivity;
import pl.com.valtator.shltcaliper.measure.ParamsFragment;
import pl.com.valtator.shltcaliper.settings.ManageSpeciesActivity;
import pl.com.valtator.shltcaliper.settings.SettingsFragment;
import pl.com.valtator.shltcaliper.settings.SortymentActivity;
import pl.com.valtator.shltcaliper.settings.SortymentEditDialogFragment;
import pl.com.valtator.shltcaliper.settings.SpeciesEditDialogFragment;
import pl.com.valtator.shltcaliper.show.ListFragment;
import com.squareup.otto.Bus;

public interface ApplicationComponent {
  /**
   * Returns the bus the implementation caches, so code that gets the bus here and code that
   * receives it by injection use the same instance.
   */
  Bus getEventBus();

  /**
   * Returns the cached application object, the same one every factory in the graph was built from.
   */
  NotApp getApp();

  /**
   * Overloads are chosen at compile time by the argument's declared type. The injector called for
   * that type sets only the fields that injector handles.
   */
  void inject(DrawerActivity app);
  void inject(ExportFragment exportFragment);
  void inject(HeightMeasureActivity activity);
  void inject(HeightMeasureFragment fragment);
  void inject(HeightSettingsActivity activity);
  void inject(MeasureModeDialog dialog);
  void inject(RegisterFragment registerFragment);
  void inject(EditWoodDialogFragment editWoodDialogFragment);
  void inject(WoodListFragment woodListFragment);
  void inject(LoginActivity loginActivity);
  void inject(SplashActivity splashActivity);
  void inject(NoteActivity noteActivity);
  void inject(MeasureTypeFragment measureTypeFragment);
  void inject(ParamsFragment paramsFragment);
  void inject(MeasureFragment measureFragment);
  void inject(ManageSpeciesActivity manageSpeciesActivity);
  void inject(SortymentActivity sortymentActivity);
  void inject(SortymentEditDialogFragment sortymentEditDialogFragment);
  void inject(SpeciesEditDialogFragment speciesEditDialogFragment);
  void inject(SettingsFragment settingsFragment);

  /**
   * ListFragment is injected with the shared controller, loading state and bus, like the measure
   * screens above.
   */
  void inject(ListFragment listFragment);
}
