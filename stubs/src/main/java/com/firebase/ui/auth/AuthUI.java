// Stand-in for FirebaseUI Auth's AuthUI (com.firebase.ui.auth): builds the sign-in Intent that KickoffActivity answers.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    static final String EXTRA_PROVIDERS = "extra_providers";
    static final String EXTRA_FACEBOOK_PERMISSIONS = "extra_facebook_permissions";
    private static final AuthUI INSTANCE = new AuthUI();
    private static Context applicationContext;

    private AuthUI() {}

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    /** Set at app start in the real library; here the running Application unless set. */
    public static synchronized void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext != null ? applicationContext : ActivityThread.currentApplication();
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {
        private final String providerId;
        private final ArrayList<String> permissions;

        IdpConfig(String providerId, ArrayList<String> permissions) {
            this.providerId = providerId;
            this.permissions = permissions;
        }

        public String getProviderId() {
            return providerId;
        }

        /** The sign-in options only shape Google's own prompt; the account comes from GoogleSignIn's storage. */
        public static final class GoogleBuilder {
            public GoogleBuilder setSignInOptions(GoogleSignInOptions options) {
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig("google.com", null);
            }
        }

        public static final class FacebookBuilder {
            private ArrayList<String> permissions = new ArrayList<>();

            public FacebookBuilder setPermissions(List<String> permissions) {
                this.permissions = new ArrayList<>(permissions);
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig("facebook.com", permissions);
            }
        }
    }

    public final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            // Duplicate providers are accepted here; FirebaseUI throws IllegalArgumentException
            // when a provider is set twice.
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        /** No credentials are saved or offered here, so either setting changes nothing. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enableCredentials, boolean enableHints) {
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return setIsSmartLockEnabled(enabled, enabled);
        }

        public Intent build() {
            Intent intent = new Intent(getApplicationContext(), KickoffActivity.class);
            // With no providers set, the list stays empty and KickoffActivity cancels; FirebaseUI
            // instead falls back to email sign-in.
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig config : providers) {
                ids.add(config.providerId);
                if (config.permissions != null) intent.putStringArrayListExtra(EXTRA_FACEBOOK_PERMISSIONS, config.permissions);
            }
            return intent.putStringArrayListExtra(EXTRA_PROVIDERS, ids);
        }
    }
}
