/*
 * Assigns the given AccountManager to the registerModule field of a RegisterFragment.
 */
package pl.com.valtator.shltcaliper.register;

import pl.com.valtator.shltcaliper.account.AccountManager;

public final class ModelInjector {

    public static void injectModelStore(RegisterFragment target,
            AccountManager registerModule) {
        target.registerModule = registerModule;
    }
}
