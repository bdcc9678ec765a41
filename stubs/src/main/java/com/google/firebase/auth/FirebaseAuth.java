// Stand-in for Firebase Authentication (com.google.firebase.auth): accounts kept in memory, real credential checks, ID tokens from stubs.IdTokens.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final SecureRandom RANDOM = new SecureRandom();
    final List<FirebaseUser> users = new ArrayList<>();
    private FirebaseUser currentUser;
    private String languageCode;
    private final List<String> passwordResetEmails = new ArrayList<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Every task returned here is already complete, with no network round trip.
     */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signInWithCredential(EmailAuthProvider.getCredential(email, password));
    }

    /**
     * Failures here are a plain FirebaseAuthException that carries the code. Firebase uses
     * subclasses instead: FirebaseAuthInvalidCredentialsException for a bad address,
     * FirebaseAuthWeakPasswordException for a short password and
     * FirebaseAuthUserCollisionException for an address already in use.
     */
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (password.length() < 6) {
            return fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (find(EmailAuthProvider.PROVIDER_ID, email.toLowerCase()) != null) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        FirebaseUser user = create(EmailAuthProvider.PROVIDER_ID, email.toLowerCase());
        user.password = password;
        return signedIn(user);
    }

    /** Signs in with an e-mail, phone, Google or Facebook credential; a new phone, Google or Facebook identity gets a new account. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String key = check(credential);
            FirebaseUser user = find(credential.provider, key);
            return signedIn(user != null ? user : create(credential.provider, key));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (find(EmailAuthProvider.PROVIDER_ID, email.toLowerCase()) == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        passwordResetEmails.add(email);
        return Tasks.forResult(null);
    }

    /** For tests: the e-mail addresses that password-reset mails were sent to, oldest first. */
    public synchronized List<String> getPasswordResetEmails() {
        return new ArrayList<>(passwordResetEmails);
    }

    /**
     * Firebase's signOut only clears the local session, but this one also revokes the user's ID
     * tokens held by stubs.IdTokens.
     */
    public synchronized void signOut() {
        if (currentUser != null) stubs.IdTokens.revokeAll(currentUser.getUid());
        currentUser = null;
    }

    /** Checks the credential and returns the identity it proves for its provider (e-mail, phone number or token). */
    synchronized String check(AuthCredential c) throws FirebaseAuthException {
        if (c instanceof PhoneAuthCredential) {
            return PhoneAuthProvider.check(c.key, c.secret);
        }
        if (!EmailAuthProvider.PROVIDER_ID.equals(c.provider)) return c.key;
        FirebaseUser user = find(c.provider, c.key.toLowerCase());
        // An unknown user gives a plain FirebaseAuthException here, not Firebase's
        // FirebaseAuthInvalidUserException.
        if (user == null) {
            throw new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        if (user.password == null || !user.password.equals(c.secret)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
        return c.key.toLowerCase();
    }

    private FirebaseUser find(String provider, String key) {
        for (FirebaseUser u : users) if (key.equals(u.providers.get(provider))) return u;
        return null;
    }

    private FirebaseUser create(String provider, String key) {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(RANDOM.nextInt(62)));
        FirebaseUser user = new FirebaseUser(this, uid.toString());
        user.providers.put(provider, key);
        if (EmailAuthProvider.PROVIDER_ID.equals(provider)) user.email = key;
        if (PhoneAuthProvider.PROVIDER_ID.equals(provider)) user.phoneNumber = key;
        users.add(user);
        return user;
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    synchronized void deleted(FirebaseUser user) {
        users.remove(user);
        stubs.IdTokens.revokeAll(user.getUid());
        if (currentUser == user) currentUser = null;
    }

    static <T> Task<T> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }
}
