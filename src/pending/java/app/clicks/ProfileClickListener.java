/*
 * Handles clicks that need both a fragment and an extra argument, with the action chosen by kind.
 * Kind 0 closes the language-picking sign-up step for a picked LanguageModel, adjusts the level of
 * a single selected language, starts the language-level step and navigates to it. Any other kind
 * opens a user's external profile from a UserDetailFragment, or shows the locked dialog when the
 * detail is not unlocked.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.observers.BaseFragment;

import navigation.NavController;

import navutil.FragmentNavigationKt;
import navutil.NavigationHelper;

import java.util.List;

import collections.CollectionUtils;

import sk.bradedor.btrfly.domain.models.LanguageModel;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.ui.auth.fragments.signup.PickLanguagesFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

import runtime.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {

    public final int kind;
    public final BaseFragment target;
    /**
     * Its type depends on kind: a LanguageModel for kind 0, and a String profile name for every
     * other kind.
     */
    public final Object argument;

    public ProfileClickListener(BaseFragment target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                final PickLanguagesFragment pickLanguagesFragment = (PickLanguagesFragment) target;
                LanguageModel pickedLanguage = (LanguageModel) argument;
                Vibrator vibrator = (Vibrator) pickLanguagesFragment.vibrator.getValue();
                if (Build.VERSION.SDK_INT >= 29) {
                    vibrator.vibrate(VibrationEffect.createPredefined(0));
                } else {
                    vibrator.vibrate(60L);
                }
                // LANGUAGES is finished here, before LANGUAGES_LEVEL is started further down.
                pickLanguagesFragment.getViewModel().finishStep(SignUpSteps.LANGUAGES);
                LiveData mutableLiveData = pickLanguagesFragment.getViewModel().selectedLanguages;
                List list = (List) mutableLiveData.getValue();
                // Only when exactly one language is selected and it differs from the picked one
                // does that selected language get level 1. For example, with selected [A] and
                // picked B, A.setLevel(1) runs; an empty list, several languages or a match leave
                // all levels unchanged.
                if (list != null && list.size() == 1) {
                    List list2 = (List) mutableLiveData.getValue();
                    if (!Intrinsics.areEqual(list2 != null ? (LanguageModel) CollectionUtils.first(list2) : null, pickedLanguage)) {
                        List list3 = (List) mutableLiveData.getValue();
                        pickedLanguage = list3 != null ? (LanguageModel) CollectionUtils.first(list3) : null;
                        if (pickedLanguage != null) {
                            pickedLanguage.setLevel(1);
                        }
                    }
                }
                pickLanguagesFragment.getViewModel().startStep(SignUpSteps.LANGUAGES_LEVEL);
                NavController navController = FragmentNavigationKt.findNavController(pickLanguagesFragment);
                NavigationHelper.navigate(navController, R.id.action_pickLanguagesFragment_to_setLanguageLevelFragment);
                return;
            default:
                final UserDetailFragment userDetailFragment = (UserDetailFragment) target;
                String tiktokName = (String) argument;
                if (userDetailFragment.isUnlocked()) {
                    Uri uri = Uri.parse("https://www.tiktok.com/@" + tiktokName);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        boolean appInstalledOrNot;
                        PackageManager pm;
                        ApplicationInfo applicationInfo;
                        Context activity = userDetailFragment.getActivity();
                        // With no activity or no package manager the app counts as absent;
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed, which is caught below and leaves the intent unrestricted.
                        if (activity != null && (pm = activity.getPackageManager()) != null) {
                            applicationInfo = pm.getApplicationInfo("com.zhiliaoapp.musically", 0);
                        } else applicationInfo = null;
                        if (applicationInfo != null && applicationInfo.enabled) appInstalledOrNot = true;
                        else appInstalledOrNot = false;
                        // open the profile in the TikTok app when it is installed and enabled
                        if (appInstalledOrNot) intent.setPackage("com.zhiliaoapp.musically");
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    // The view intent is started whether or not a package was set, so without the
                    // app the link goes to any handler of the URL, such as a browser.
                    userDetailFragment.startActivity(intent);
                } else {
                    userDetailFragment.showLockedDialog();
                }
                return;

        }
    }
}
