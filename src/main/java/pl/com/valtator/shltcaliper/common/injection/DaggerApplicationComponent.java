/*
 * Wires the application's object graph by hand in the style of Dagger-generated code. Builder
 * takes an AppModule and build checks that it was set; the constructor then runs initialize once
 * to chain one provider per type. Every provider is wrapped in DoubleCheck, so each object is
 * built lazily on its first get and that same instance is returned for the life of the component.
 * MeasureModel is the one exception and is built anew for each MeasureFragment. Each inject
 * overload delegates to a private method that reads the providers and hands the values to a
 * per-screen injector or field setter, which assigns the screen's fields.
 */
package pl.com.valtator.shltcaliper.common.injection;

import android.content.SharedPreferences;

import com.google.firebase.database.FirebaseDatabase;
import pl.com.valtator.shltcaliper.DrawerActivity;
import pl.com.valtator.shltcaliper.DrawerActivityInjector;
import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.export.ExportFragmentInjector;
import pl.com.valtator.shltcaliper.export.ExportFragment;
import pl.com.valtator.shltcaliper.ui.HeaderViewModel;
import pl.com.valtator.shltcaliper.common.measure.HeightActivityFieldSetter;
import pl.com.valtator.shltcaliper.common.measure.HeightMeasureActivity;
import pl.com.valtator.shltcaliper.common.measure.HeightMeasureFragment;
import pl.com.valtator.shltcaliper.common.measure.MeasureFactory;
import pl.com.valtator.shltcaliper.common.measure.MeasureFieldSetter;
import pl.com.valtator.shltcaliper.common.measure.MeasureViewModelFactory;
import pl.com.valtator.shltcaliper.common.measure.MeasureViewModel;
import pl.com.valtator.shltcaliper.common.measure.HeightMeasureViewModel;
import pl.com.valtator.shltcaliper.common.measure.settings.HeightSettingsActivity;
import pl.com.valtator.shltcaliper.common.measure.settings.MeasureModeDialog;
import pl.com.valtator.shltcaliper.common.measure.settings.SettingsActivityFieldSetter;
import pl.com.valtator.shltcaliper.common.measure.settings.MeasureModeDialogFieldSetter;
import pl.com.valtator.shltcaliper.account.AccountManager;
import pl.com.valtator.shltcaliper.account.DatabaseRefs;
import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.account.DatabaseRefsFactory;
import pl.com.valtator.shltcaliper.account.AccountManagerFactory;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.register.ModelInjector;
import pl.com.valtator.shltcaliper.register.RegisterFragment;
import pl.com.valtator.shltcaliper.edit.EditWoodDialogFragment;
import pl.com.valtator.shltcaliper.edit.EditWoodInjector;
import pl.com.valtator.shltcaliper.edit.WoodListFragment;
import pl.com.valtator.shltcaliper.edit.WoodListInjector;
import pl.com.valtator.shltcaliper.login.LoginActivity;
import pl.com.valtator.shltcaliper.login.LoginActivityInjector;
import pl.com.valtator.shltcaliper.login.LoginModel;
import pl.com.valtator.shltcaliper.login.SplashActivity;
import pl.com.valtator.shltcaliper.login.SplashActivityInjector;
import pl.com.valtator.shltcaliper.measure.DetailFragmentInjector;
import pl.com.valtator.shltcaliper.measure.MeasureFragment;
import pl.com.valtator.shltcaliper.measure.MeasureTypeFragmentInjector;
import pl.com.valtator.shltcaliper.measure.MeasurePresenter;
import pl.com.valtator.shltcaliper.measure.MeasurePresenterFactory;
import pl.com.valtator.shltcaliper.measure.MeasureTypeFragment;
import pl.com.valtator.shltcaliper.measure.NoteActivity;
import pl.com.valtator.shltcaliper.measure.NoteActivityInjector;
import pl.com.valtator.shltcaliper.measure.VolumeControllerFactory;
import pl.com.valtator.shltcaliper.measure.ParamsFragment;
import pl.com.valtator.shltcaliper.measure.SensorFragmentInjector;
import pl.com.valtator.shltcaliper.measure.VolumeController;
import pl.com.valtator.shltcaliper.settings.ManageSpeciesActivity;
import pl.com.valtator.shltcaliper.settings.ManageSpeciesInjector;
import pl.com.valtator.shltcaliper.settings.SettingsFragment;
import pl.com.valtator.shltcaliper.settings.SortymentActivity;
import pl.com.valtator.shltcaliper.settings.SortymentActivityInjector;
import pl.com.valtator.shltcaliper.settings.SortymentEditDialogFragment;
import pl.com.valtator.shltcaliper.settings.SortymentEditDialogInjector;
import pl.com.valtator.shltcaliper.settings.SettingsFragmentInjector;
import pl.com.valtator.shltcaliper.settings.SpeciesEditDialogFragment;
import pl.com.valtator.shltcaliper.settings.SpeciesEditDialogInjector;
import pl.com.valtator.shltcaliper.show.ListFragment;
import pl.com.valtator.shltcaliper.show.ListFragmentInjector;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field holds a DoubleCheck wrapper around a factory. The first get builds the
   * object, and later gets return that same object.
   */
  private javax.inject.Provider<com.squareup.otto.Bus> eventBusProvider;
  private javax.inject.Provider<NotApp> appProvider;
  private javax.inject.Provider<SharedPreferences> prefsProvider;
  private javax.inject.Provider<FirebaseDatabase> firebaseDatabaseProvider;
  private javax.inject.Provider<DatabaseRefs> databaseRefsProvider;
  private javax.inject.Provider<AccountManager> accountManagerProvider;
  private javax.inject.Provider<WoodRepository> woodRepositoryProvider;
  private javax.inject.Provider<MeasureController> measureControllerProvider;
  private javax.inject.Provider<LoadingState> loadingStateProvider;
  private javax.inject.Provider<VolumeController> volumeControllerProvider;
  /**
   * Kept for injectMeasureFragment, which calls provideMeasurement on the module directly instead
   * of through a provider.
   */
  private AppModule appModule;
  private javax.inject.Provider<MeasurePresenter> measurePresenterProvider;
  private javax.inject.Provider<HeaderViewModel> headerViewModelProvider;
  private javax.inject.Provider<LoginModel> loginModelProvider;
  private javax.inject.Provider<MeasureViewModel> measureViewModelProvider;
  private javax.inject.Provider<HeightMeasureViewModel> heightMeasureViewModelProvider;

  /**
   * Private, so instances come only through Builder.build, which has already rejected a missing
   * module.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory is handed the value its dependency fields hold at that
   * moment, so it must be created after them. For example, databaseRefsProvider needs prefsProvider,
   * appProvider and firebaseDatabaseProvider already assigned; moving it above them would pass
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Creating providers builds nothing yet. The bus, preferences, database and the rest are
    // constructed on the first get, for example when the first screen is injected.
    this.eventBusProvider =
            dagger.internal.DoubleCheck.provider(ProvideEventBusFactory.create(builder.appModule));
    this.appProvider = dagger.internal.DoubleCheck.provider(ProvideAppFactory.create(builder.appModule));
    this.prefsProvider = dagger.internal.DoubleCheck.provider(
            ProvidePreferencesFactory.create(builder.appModule, appProvider));
    this.firebaseDatabaseProvider = dagger.internal.DoubleCheck.provider(
            ProvideFirebaseDatabaseFactory.create(builder.appModule));
    // The first get of databaseRefsProvider triggers the preferences, app and Firebase providers
    // in turn, and each result is cached for later consumers.
    this.databaseRefsProvider = dagger.internal.DoubleCheck.provider(
            DatabaseRefsFactory.create(prefsProvider, appProvider, firebaseDatabaseProvider));
    // One AccountManager serves every consumer, including the header and login models built below,
    // so state held in it is seen by all of them.
    this.accountManagerProvider = dagger.internal.DoubleCheck.provider(AccountManagerFactory.create(databaseRefsProvider, appProvider));
    // This factory takes only the module, because provideDataSource builds from the module's own
    // app field.
    this.woodRepositoryProvider =
            dagger.internal.DoubleCheck.provider(ProvideDataSourceFactory.create(builder.appModule));
    // The controller is built over the same cached WoodRepository that the edit, export, sortyment
    // and species dialogs receive directly, so both paths act on one repository.
    this.measureControllerProvider = dagger.internal.DoubleCheck.provider(
            ProvideRepositoryFactory.create(builder.appModule, woodRepositoryProvider));
    // One LoadingState is shared by the drawer, the list screens, the edit and export screens and
    // every MeasureModel, so a change made by one is visible to the others.
    this.loadingStateProvider =
            dagger.internal.DoubleCheck.provider(ProvideStorageFactory.create(builder.appModule));
    // The VolumeController given to the note screen is the same one passed into each MeasureModel.
    this.volumeControllerProvider = dagger.internal.DoubleCheck.provider(VolumeControllerFactory.create(appProvider));
    this.appModule = builder.appModule;
    // The presenter is cached like the rest, so successive MeasureFragment instances share one
    // presenter while each gets its own model.
    this.measurePresenterProvider = dagger.internal.DoubleCheck.provider(
            MeasurePresenterFactory.create(appProvider, measureControllerProvider));
    this.headerViewModelProvider = dagger.internal.DoubleCheck.provider(ProvideServiceFactory.create(
            builder.appModule, accountManagerProvider, appProvider));
    this.loginModelProvider = dagger.internal.DoubleCheck.provider(
            ProvideLoginServiceFactory.create(builder.appModule, accountManagerProvider));
    // Built from preferences alone. The height activity, the settings activity and the mode dialog
    // all receive this one instance.
    this.measureViewModelProvider = dagger.internal.DoubleCheck.provider(MeasureViewModelFactory.create(prefsProvider));
    // Needs measureViewModelProvider and accountManagerProvider, both assigned earlier in this
    // method.
    this.heightMeasureViewModelProvider =
            dagger.internal.DoubleCheck.provider(MeasureFactory.create(measureViewModelProvider, accountManagerProvider));
  }

  @Override
  public com.squareup.otto.Bus getEventBus() {
    // Whichever comes first, this call or an injection that needs the bus, creates the cached
    // value. Because the module returns its own field, it is the same Bus either way.
    return eventBusProvider.get();
  }

  @Override
  public NotApp getApp() {
    // Delegates to the cached provider, which asks the module once and keeps the result.
    return appProvider.get();
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // Each overload discards the instance its private method returns.
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(ParamsFragment paramsFragment) {
    injectDetailFragment(paramsFragment);
  }

  @Override
  public void inject(MeasureFragment measureFragment) {
    injectMeasureFragment(measureFragment);
  }

  @Override
  public void inject(ListFragment listFragment) {
    injectListFragment(listFragment);
  }

  @Override
  public void inject(DrawerActivity app) {
    injectDrawerActivity(app);
  }

  @Override
  public void inject(WoodListFragment woodListFragment) {
    injectWoodListFragment(woodListFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MeasureTypeFragment measureTypeFragment) {
    injectMeasureTypeFragment(measureTypeFragment);
  }

  @Override
  public void inject(EditWoodDialogFragment editWoodDialogFragment) {
    injectEditWoodDialogFragment(editWoodDialogFragment);
  }

  @Override
  public void inject(ExportFragment exportFragment) {
    injectExportFragment(exportFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SortymentActivity sortymentActivity) {
    injectSortymentActivity(sortymentActivity);
  }

  @Override
  public void inject(SortymentEditDialogFragment sortymentEditDialogFragment) {
    injectSortymentEditDialogFragment(sortymentEditDialogFragment);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    injectRegisterFragment(registerFragment);
  }

  @Override
  public void inject(ManageSpeciesActivity manageSpeciesActivity) {
    injectManageSpeciesActivity(manageSpeciesActivity);
  }

  @Override
  public void inject(SpeciesEditDialogFragment speciesEditDialogFragment) {
    injectSpeciesEditDialogFragment(speciesEditDialogFragment);
  }

  @Override
  public void inject(HeightMeasureActivity activity) {
    injectHeightMeasureActivity(activity);
  }

  @Override
  public void inject(HeightMeasureFragment fragment) {
    injectHeightMeasureFragment(fragment);
  }

  @Override
  public void inject(MeasureModeDialog dialog) {
    injectMeasureModeDialog(dialog);
  }

  @Override
  public void inject(HeightSettingsActivity activity) {
    injectHeightSettingsActivity(activity);
  }

  @Override
  public void inject(NoteActivity noteActivity) {
    injectNoteActivity(noteActivity);
  }

  /**
   * SplashActivity needs only the shared account manager. Its first get builds the database refs,
   * preferences and Firebase instance if no earlier injection has.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivityInjector.inject(instance, accountManagerProvider.get());
    return instance;
  }

  private ParamsFragment injectDetailFragment(ParamsFragment instance) {
    // ParamsFragment is filled through DetailFragmentInjector with the shared controller and the
    // shared account manager.
    DetailFragmentInjector.injectService(instance, measureControllerProvider.get());

    DetailFragmentInjector.injectStore(instance, accountManagerProvider.get());
    return instance;
  }

  private MeasureFragment injectMeasureFragment(MeasureFragment instance) {
    // The model is built here on every call and checked for null with the same message the
    // factories use. It is not cached, unlike the presenter and bus set just after, so two
    // MeasureFragment instances hold different models over the same controller, loading state and
    // volume controller.
    SensorFragmentInjector.injectModel(
            instance,
            dagger.internal.Preconditions.checkNotNull(
                    appModule.provideMeasurement(
                            measureControllerProvider.get(), loadingStateProvider.get(), volumeControllerProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method"));
    SensorFragmentInjector.injectPresenter(instance, measurePresenterProvider.get());
    SensorFragmentInjector.injectBus(instance, eventBusProvider.get());
    return instance;
  }

  private ListFragment injectListFragment(ListFragment instance) {
    // The list screen gets the same controller, loading state and bus as the measure screens, so
    // anything posted on that bus or recorded in that state reaches it too.
    ListFragmentInjector.injectDataManager(instance, measureControllerProvider.get());

    ListFragmentInjector.injectUpdateState(instance, loadingStateProvider.get());

    ListFragmentInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  private DrawerActivity injectDrawerActivity(DrawerActivity instance) {
    // The first get of headerViewModelProvider also creates the account manager and, through it,
    // the database refs, preferences and Firebase instance.
    DrawerActivityInjector.injectHeaderModel(instance, headerViewModelProvider.get());
    DrawerActivityInjector.injectLoadingState(instance, loadingStateProvider.get());
    return instance;
  }

  private WoodListFragment injectWoodListFragment(WoodListFragment instance) {
    // Unlike ListFragment, the wood list is given no event bus, only the controller and loading
    // state.
    WoodListInjector.injectDataManager(instance, measureControllerProvider.get());

    WoodListInjector.injectUpdateState(instance, loadingStateProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The login model wraps the shared AccountManager, the same one the splash and register
    // screens receive.
    LoginActivityInjector.inject(instance, loginModelProvider.get());
    return instance;
  }

  private MeasureTypeFragment injectMeasureTypeFragment(MeasureTypeFragment instance) {
    MeasureTypeFragmentInjector.inject(instance, measureControllerProvider.get());
    return instance;
  }

  private EditWoodDialogFragment injectEditWoodDialogFragment(EditWoodDialogFragment instance) {
    // The dialog receives both the repository and the controller, and the controller was built
    // over this same repository instance.
    EditWoodInjector.injectWoodEditor(instance, woodRepositoryProvider.get());

    EditWoodInjector.injectDataManager(instance, measureControllerProvider.get());

    EditWoodInjector.injectUpdateState(instance, loadingStateProvider.get());
    return instance;
  }

  private ExportFragment injectExportFragment(ExportFragment instance) {
    // Export gets the repository, the controller built over it, and the shared loading state.
    ExportFragmentInjector.injectDbManager(instance, woodRepositoryProvider.get());

    ExportFragmentInjector.injectDataManager(instance, measureControllerProvider.get());

    ExportFragmentInjector.injectUpdateState(instance, loadingStateProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragmentInjector.injectDataManager(instance, measureControllerProvider.get());
    return instance;
  }

  private SortymentActivity injectSortymentActivity(SortymentActivity instance) {
    // The sortyment screen gets the controller and the bus. Its edit dialog gets the repository
    // and the same bus, so both ends of the bus are the one shared instance.
    SortymentActivityInjector.injectDataRepository(instance, measureControllerProvider.get());

    SortymentActivityInjector.injectBus(instance, eventBusProvider.get());
    return instance;
  }

  private SortymentEditDialogFragment injectSortymentEditDialogFragment(SortymentEditDialogFragment instance) {
    SortymentEditDialogInjector.injectModelEditor(instance, woodRepositoryProvider.get());

    SortymentEditDialogInjector.injectBus(instance, eventBusProvider.get());
    return instance;
  }

  private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
    // Registration receives the account manager, which is shared with the login and splash
    // screens.
    ModelInjector.injectModelStore(instance, accountManagerProvider.get());
    return instance;
  }

  private ManageSpeciesActivity injectManageSpeciesActivity(ManageSpeciesActivity instance) {
    // Set up like SortymentActivity: the controller plus the shared bus that the species edit
    // dialog also receives.
    ManageSpeciesInjector.injectDataRepository(instance, measureControllerProvider.get());

    ManageSpeciesInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  private SpeciesEditDialogFragment injectSpeciesEditDialogFragment(SpeciesEditDialogFragment instance) {
    SpeciesEditDialogInjector.injectModelEditor(instance, woodRepositoryProvider.get());

    SpeciesEditDialogInjector.injectBus(instance, eventBusProvider.get());
    return instance;
  }

  private HeightMeasureActivity injectHeightMeasureActivity(HeightMeasureActivity instance) {
    // The activity gets the shared MeasureViewModel, which is the provider that
    // heightMeasureViewModelProvider was also built from, together with the shared account
    // manager.
    HeightActivityFieldSetter.setSettings(instance, measureViewModelProvider.get());

    HeightActivityFieldSetter.setSensor(instance, accountManagerProvider.get());
    return instance;
  }

  /**
   * The height fragment receives only the HeightMeasureViewModel from
   * heightMeasureViewModelProvider.
   */
  private HeightMeasureFragment injectHeightMeasureFragment(HeightMeasureFragment instance) {
    MeasureFieldSetter.injectMeasure(instance, heightMeasureViewModelProvider.get());
    return instance;
  }

  private MeasureModeDialog injectMeasureModeDialog(MeasureModeDialog instance) {
    // The mode dialog and the height settings activity receive the same cached MeasureViewModel
    // instance.
    MeasureModeDialogFieldSetter.setModel(instance, measureViewModelProvider.get());
    return instance;
  }

  private HeightSettingsActivity injectHeightSettingsActivity(HeightSettingsActivity instance) {
    SettingsActivityFieldSetter.setSettings(instance, measureViewModelProvider.get());
    return instance;
  }

  private NoteActivity injectNoteActivity(NoteActivity instance) {
    // The note screen gets the same VolumeController that injectMeasureFragment passes into each
    // MeasureModel.
    NoteActivityInjector.inject(instance, volumeControllerProvider.get());
    return instance;
  }

  /**
   * Collects the module before construction. appModule is its only input and is required.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // A Builder with no module fails here instead of producing factories that hold null. For
      // example, builder().build() throws IllegalStateException with a message naming AppModule.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected at once, so build finds the module missing only when this method was
      // never called.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
