/*
 * Routes clicks from five screens by kind, so target is an Object cast per branch. Kind 0 starts
 * Facebook sign-in, signing out of Facebook and Firebase first and recording FACEBOOK as the
 * account type. Kinds 1 and 3 finish the hosting activity of the bio generator or the
 * delete-account question screen. Kind 2 switches MainActivity to the messages tab. Any other
 * value deletes the text being edited on the photo screen and ends editing. A kind that does not
 * match the target's type fails with a ClassCastException.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.login.LoginManager;
import com.firebase.ui.auth.AuthUI;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.Collections;

import app.core.z2_2;
import app.dashboard.MainActivityObserver;
import app.livedata.LiveDataExtensions;
import sk.bradedor.btrfly.domain.models.AccountType;
import sk.bradedor.btrfly.domain.models.TextSpec;
import sk.bradedor.btrfly.ui.auth.fragments.AuthFragment;
import sk.bradedor.btrfly.ui.biogenerator.fragments.BioGeneratorLanguageFragment;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.dashboard.settings.DeleteAccountQuestionFragment;
import sk.bradedor.btrfly.ui.sylevik.fragments.PhotoFragment;
import sk.simpleoffice.btrfly.app.R;
import wn.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Holds a fragment or MainActivity depending on kind; the cast in each branch must match it.
     */
    public final Object target;
    public final int kind;

    public MultiActionClickListener(Object fragment, int kind) {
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
                // Clears any previous Facebook and Firebase session so the sign-in starts with no
                // one signed in.
                LoginManager.getInstance().logOut();
                FirebaseAuth.getInstance().signOut();
                // Only email and public profile permissions are requested; Smart Lock is switched
                // off for both credentials and hints before the sign-in intent is built.
                Intent intent = AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(Collections.singletonList(new AuthUI.IdpConfig.FacebookBuilder().setPermissions(Arrays.asList("email", "public_profile")).build())).setIsSmartLockEnabled(false, false).build();
                authFragment.facebookSignInLauncher.a(intent);
                // The result callback later passes this type to the view model's signIn on
                // success.
                authFragment.accountType = AccountType.FACEBOOK;
                return;
            }
            case 1: {
                BioGeneratorLanguageFragment bioGeneratorLanguageFragment = (BioGeneratorLanguageFragment) target;
                int i = BioGeneratorLanguageFragment.INITIAL_STATE;
                Intrinsics.f(bioGeneratorLanguageFragment, "bioGeneratorLanguageFragment");
                bioGeneratorLanguageFragment.requireActivity().finish();
                break;
            }
            case 2: {

                MainActivity mainActivity = (MainActivity) target;
                int i = MainActivity.INITIAL_STATE;
                Intrinsics.f(mainActivity, "mainActivity");
                // Each click registers another MainActivityObserver on messagesState, with the
                // activity passed as owner, before the tab is switched.
                LiveDataExtensions.observe(mainActivity.getViewModel().messagesState, mainActivity,
                        new MainActivityObserver(mainActivity, 0));
                ((BottomNavigationView) mainActivity.findCachedView(R.id.nav_view)).setSelectedItemId(R.id.mobile_navigation_messages);

                // A DelayedMessagesRefresh bound to this activity is handed off after the tab
                // change.
                androidx.databinding.a_2.h(z2_2.e(mainActivity), null,
                        new MainActivity.DelayedMessagesRefresh(mainActivity, null), 3);
                return;
            }
            case 3: {

                DeleteAccountQuestionFragment delete = (DeleteAccountQuestionFragment) target;
                int i = DeleteAccountQuestionFragment.INITIAL_STATE;
                Intrinsics.f(delete, "delete");
                delete.requireActivity().finish();
                break;
            }
            default: {
                PhotoFragment fragment = (PhotoFragment) target;
                int wie = PhotoFragment.INITIAL_STATE;
                Intrinsics.f(fragment, "fragment");

                // The child count is read once. After a removal, later indices past the shrunken
                // count yield null from getChildAt and are skipped.
                int childCount = ((FrameLayout) fragment.findCachedView(R.id.layout_texts)).getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = ((FrameLayout) fragment.findCachedView(R.id.layout_texts)).getChildAt(i);
                    Object tag = childAt != null ? childAt.getTag() : null;
                    // Children with no tag, or a tag other than a TextSpec, are treated as having
                    // no spec and left in place.
                    if (!(tag instanceof TextSpec)) {
                        tag = null;
                    }
                    TextSpec textSpec = (TextSpec) tag;
                    // A view is removed from layout_texts when its TextSpec UUID and the edited
                    // spec's UUID pass Intrinsics.a.
                    if (textSpec != null && Intrinsics.a(fragment.editedTextSpec.getUUID(), textSpec.getUUID())) {
                        ((FrameLayout) fragment.findCachedView(R.id.layout_texts)).removeViewAt(i);
                    }
                }


                // Editing ends with false here, unlike the confirm path in
                // AuthFragmentClickListener, which passes true.
                fragment.finishTextEditing(false, null);
            }

        }

    }
}
