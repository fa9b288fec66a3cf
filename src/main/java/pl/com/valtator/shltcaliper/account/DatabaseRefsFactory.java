/*
 * Dagger factory that builds a DatabaseRefs from SharedPreferences, a NotApp and a
 * FirebaseDatabase, each taken from its provider when get() runs.
 */
package pl.com.valtator.shltcaliper.account;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import pl.com.valtator.shltcaliper.NotApp;
import com.google.firebase.database.FirebaseDatabase;

public final class DatabaseRefsFactory implements Factory<DatabaseRefs> {

    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<NotApp> appProvider;
    private final Provider<FirebaseDatabase> databaseProvider;

    public DatabaseRefsFactory(Provider<SharedPreferences> preferencesProvider,
                             Provider<NotApp> appProvider,
                             Provider<FirebaseDatabase> databaseProvider) {
        this.preferencesProvider = preferencesProvider;
        this.appProvider = appProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Provider order here must match the DatabaseRefs constructor: preferences, app, database.
     * Each call makes a new DatabaseRefs and keeps none.
     */
    @Override
    public DatabaseRefs get() {
        return new DatabaseRefs(preferencesProvider.get(), appProvider.get(), databaseProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it returns the interface type so callers
     * depend only on Factory.
     */
    public static Factory<DatabaseRefs> create(Provider<SharedPreferences> preferencesProvider,
                                               Provider<NotApp> appProvider,
                                               Provider<FirebaseDatabase> databaseProvider) {
        return new DatabaseRefsFactory(preferencesProvider, appProvider, databaseProvider);
    }
}
