package com.google.firebase.auth;

import java.util.List;

/**
 * Stand-in for the Firebase Auth provider lookup result, which is not served: the sign-in
 * providers known for an e-mail address, empty when no account uses it.
 */
public class ProviderQueryResult {

    private final List<String> providers;

    ProviderQueryResult(List<String> providers) {
        this.providers = providers;
    }

    public List<String> getProviders() {
        return providers;
    }
}
