// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth): one in-memory account.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {
    private final FirebaseAuth auth;
    private final String uid;
    String email;
    String phoneNumber;
    String password;
    /** Provider id ("password", "phone", "google.com", "facebook.com") to the identity it knows the user by. */
    final Map<String, String> providers = new LinkedHashMap<>();

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    @Override public String getUid() { return uid; }
    @Override public String getProviderId() { return FirebaseAuthProvider.PROVIDER_ID; }
    @Override public String getEmail() { return email; }

    /** This user as Firebase knows it, then one entry per sign-in provider. */
    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> out = new ArrayList<>();
        out.add(this);
        for (Map.Entry<String, String> p : providers.entrySet()) {
            out.add(new UserInfo() {
                @Override public String getUid() { return p.getValue(); }
                @Override public String getProviderId() { return p.getKey(); }
                @Override public String getEmail() { return email; }
            });
        }
        return out;
    }

    /** A token issued by stubs.IdTokens, which the REST replacement server verifies. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        synchronized (auth) {
            if (!auth.users.contains(this)) {
                return FirebaseAuth.fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            return Tasks.forResult(new GetTokenResult(stubs.IdTokens.issue(uid, email, phoneNumber)));
        }
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        synchronized (auth) {
            try {
                if (!auth.check(credential).equals(providers.get(credential.provider))) {
                    return FirebaseAuth.fail("ERROR_USER_MISMATCH", "The supplied credentials do not correspond to the previously signed in user.");
                }
                return Tasks.forResult(null);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<Void> updatePassword(String password) {
        synchronized (auth) {
            if (password.length() < 6) {
                return FirebaseAuth.fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
            }
            this.password = password;
            return Tasks.forResult(null);
        }
    }

    /**
     * This always succeeds, whereas Firebase may refuse with
     * FirebaseAuthRecentLoginRequiredException after an old sign-in. updatePassword above skips
     * that check too.
     */
    public Task<Void> delete() {
        auth.deleted(this);
        return Tasks.forResult(null);
    }
}
