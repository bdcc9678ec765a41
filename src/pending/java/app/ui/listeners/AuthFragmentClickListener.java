/*
 * Handles three clicks selected by kind on different screens. Kind 0 starts Google sign-in on the
 * auth screen. It gives haptic feedback, signs out of Facebook and Firebase, and builds Google
 * sign-in options that add birthday and gender read scopes. It then hands a FirebaseUI sign-in
 * intent to the fragment's Google launcher and records GOOGLE as the account type for the result
 * callback. Kind 1 acts on the delete-account question screen's navigation controller, and any
 * other value finishes text editing on the photo screen.
 */
package app.ui.listeners;

import android.accounts.Account;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import app.navigation.FragmentNavigationKt;
import app.observers.BaseFragment;
import com.facebook.login.LoginManager;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import sk.bradedor.btrfly.domain.models.AccountType;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountQuestionFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import wn.Intrinsics;

public final class AuthFragmentClickListener implements View.OnClickListener {
    public final BaseFragment target;
    /**
     * 0 and 1 select the auth and delete-account branches; any other value casts the target to
     * PhotoFragment.
     */
    public final int kind;

    public AuthFragmentClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AuthFragment authFragment = (AuthFragment) target;
                int i = AuthFragment.INITIAL_STATE;
                Intrinsics.f(authFragment, "authFragment");
                Vibrator vibrator = (Vibrator) authFragment.vibrator.getValue();
                Intrinsics.f(vibrator, "vibrator");
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60);
                }
                List<AuthUI.IdpConfig> providers = new ArrayList<>(1);
                boolean sameClientId = true;
                // Any earlier Facebook and Firebase session is ended before the new sign-in is
                // launched.
                LoginManager.getInstance().logOut();
                FirebaseAuth.getInstance().signOut();
                // These two scopes request read access to the user's birthday and gender.
                Scope scope = new Scope(1, "https://www.googleapis.com/auth/user.birthday.read");

                Scope scope2 = new Scope(1, "https://www.googleapis.com/auth/user.gender.read");
                GoogleSignInOptions requestedOptions = GoogleSignInOptions.D;

                HashSet hashSet = new HashSet();
                HashMap hashMap = new HashMap();
                ic.q_2.i(requestedOptions);
                // Scopes are copied into a new set, so the additions below change the copy and not
                // the shared static options.
                HashSet scopes = new HashSet(requestedOptions.b);
                boolean idTokenRequested = requestedOptions.d;
                Account account = requestedOptions.c;
                String hostedDomain = requestedOptions.y;
                HashMap extensions = GoogleSignInOptions.G(requestedOptions.A);
                String sessionId = requestedOptions.B;
                scopes.add(GoogleSignInOptions.E);
                scopes.add(GoogleSignInOptions.F);
                scopes.add(scope);
                scopes.addAll(Arrays.asList(scope2));
                ic.q_2.f("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
                String serverClientId = requestedOptions.x;

                // sameClientId is true when the copied options carry no server client id or the
                // same one used here, and it is passed with its message to ic.q_2.b.
                if (serverClientId == null || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")) {
                    sameClientId = true;
                } else {
                    sameClientId = false;
                }

                ic.q_2.b(sameClientId, "two different server client ids provided");
                if (scopes.contains(GoogleSignInOptions.I)) {
                    Scope scope3 = GoogleSignInOptions.H;
                    if (scopes.contains(scope3)) {
                        scopes.remove(scope3);
                    }
                }
                // With an id token requested, G is added unless an account is set and the scope
                // set is empty.
                if (idTokenRequested && (account == null || !scopes.isEmpty())) {


                    scopes.add(GoogleSignInOptions.G);
                }

                // The new options carry the merged scope list together with the copied account,
                // id-token flag, hosted domain, extensions and session id.
                GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList(scopes), account, idTokenRequested, true, false, "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, sessionId);

                providers.add(new AuthUI.IdpConfig.GoogleBuilder().setSignInOptions(signInOptions).build());


                // Google is the only provider offered, and Smart Lock is disabled.
                Intent intent2 = AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).setIsSmartLockEnabled(false).build();
                authFragment.googleSignInLauncher.a(intent2);
                // Recorded for the result callback, which passes accountType to the view model's
                // signIn on success.
                authFragment.accountType = AccountType.GOOGLE;
                break;
            }
            case 1: {
                DeleteAccountQuestionFragment de = (DeleteAccountQuestionFragment) target;
                int i = DeleteAccountQuestionFragment.INITIAL_STATE;
                Intrinsics.f(de, "de");
                FragmentNavigationKt.findNavController(de).p();

                break;
            }
            default: {
                PhotoFragment fragment = (PhotoFragment) target;
                int wie = PhotoFragment.INITIAL_STATE;
                Intrinsics.f(fragment, "fragment");
                // Passes true, whereas the delete path in MultiActionClickListener first removes
                // the edited text view and then passes false.
                fragment.finishTextEditing(true, null);
            }

        }
    }
}
