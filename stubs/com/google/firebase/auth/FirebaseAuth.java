/*
 * Accounts and the current user live only in this process's memory in this stub, while Firebase
 * keeps them on its servers and restores the signed-in user on restart; e-mail format is not
 * checked here, which Firebase rejects as ERROR_INVALID_EMAIL.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Firebase Auth SDK, which is not served: a sign-in service kept in memory for
 * the life of the process. Accounts are e-mail and password pairs (the password kept as a salted
 * SHA-256 hash); creating an account or signing in makes its user the current one, signOut clears
 * it. Results come as tasks whose listeners run on the main looper; failures carry a
 * FirebaseAuthException.
 */
public class FirebaseAuth {

    private static final int MIN_PASSWORD_LENGTH = 6;
    private static FirebaseAuth instance;

    private final Map<String, Account> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private static final class Account {
        final FirebaseUser user;
        final byte[] salt;
        final byte[] hash;

        Account(FirebaseUser user, byte[] salt, byte[] hash) {
            this.user = user;
            this.salt = salt;
            this.hash = hash;
        }
    }

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<ProviderQueryResult> fetchProvidersForEmail(String email) {
        boolean known = accounts.containsKey(key(email));
        return Task.forResult(new ProviderQueryResult(known
                ? Collections.singletonList("password") : Collections.<String>emptyList()));
    }

    /**
     * Failures in this stub are plain FirebaseAuthException, whereas Firebase uses subclasses such
     * as FirebaseAuthUserCollisionException and FirebaseAuthWeakPasswordException.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(key(email))) {
            return Task.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            return Task.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The password must be at least " + MIN_PASSWORD_LENGTH + " characters long."));
        }
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
        accounts.put(key(email), new Account(user, salt, hash(salt, password)));
        currentUser = user;
        return Task.forResult(new AuthResult(user));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account = accounts.get(key(email));
        if (account == null) {
            return Task.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (password == null || !MessageDigest.isEqual(account.hash, hash(account.salt, password))) {
            return Task.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid."));
        }
        currentUser = account.user;
        return Task.forResult(new AuthResult(account.user));
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
