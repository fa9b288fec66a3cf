/*
 * Dagger factory that builds an AccountManager from a DatabaseRefs and a NotApp, each pulled from
 * its provider at the moment get() runs.
 */
package pl.com.valtator.shltcaliper.account;

import javax.inject.Provider;

import dagger.internal.Factory;
import pl.com.valtator.shltcaliper.NotApp;

public final class AccountManagerFactory implements Factory<AccountManager> {

    private final Provider<DatabaseRefs> databaseRefsProvider;
    private final Provider<NotApp> appProvider;

    public AccountManagerFactory(Provider<DatabaseRefs> databaseRefsProvider,
                          Provider<NotApp> appProvider) {
        this.databaseRefsProvider = databaseRefsProvider;
        this.appProvider = appProvider;
    }

    /**
     * Every call constructs a new AccountManager; this class keeps no instance, so any sharing has
     * to come from whatever holds the factory.
     */
    @Override
    public AccountManager get() {
        return new AccountManager(databaseRefsProvider.get(), appProvider.get());
    }

    public static Factory<AccountManager> create(Provider<DatabaseRefs> databaseRefsProvider,
                                                 Provider<NotApp> appProvider) {
        return new AccountManagerFactory(databaseRefsProvider, appProvider);
    }
}
