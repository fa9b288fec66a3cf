package pl.com.valtator.shltcaliper.account;

import javax.inject.Provider;

import dagger.internal.Factory;
import pl.com.valtator.shltcaliper.NotApp;

/**
 * This is a Dagger factory. Every get() creates a new AccountManager; the DatabaseRefs it gets is
 * whatever its provider supplies.
 */
public final class ServiceFactory implements Factory<AccountManager> {

    private final Provider<DatabaseRefs> repositoryProvider;
    private final Provider<NotApp> appProvider;

    public ServiceFactory(Provider<DatabaseRefs> repositoryProvider,
                          Provider<NotApp> appProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appProvider = appProvider;
    }

    @Override
    public AccountManager get() {
        return new AccountManager(repositoryProvider.get(), appProvider.get());
    }

    /**
     * This static creator does the same as the constructor.
     */
    public static Factory<AccountManager> create(Provider<DatabaseRefs> repositoryProvider,
                                                 Provider<NotApp> appProvider) {
        return new ServiceFactory(repositoryProvider, appProvider);
    }
}
