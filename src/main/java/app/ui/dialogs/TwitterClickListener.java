/*
 * Click handler that opens a user's Twitter profile from the user detail screen. It only acts when
 * the fragment reports active access; otherwise it shows the boost message and returns. It starts
 * from the web profile URL and, when the Twitter app is installed and enabled, replaces it with
 * the app's own scheme. The VIEW intent is then started through the fragment.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class TwitterClickListener implements View.OnClickListener {

    public final UserDetailFragment fragment;
    public final String username;


    public TwitterClickListener(UserDetailFragment userDetailFragment, String str) {
        this.fragment = userDetailFragment;
        this.username = str;
    }


    @Override
    public final void onClick(View view) {

        Intent viewIntent;
        UserDetailFragment fragment = this.fragment;

        int defaultPosition = UserDetailFragment.DEFAULT_POSITION;

        Intrinsics.checkNotNullParameter(fragment, "fragment");

        if (fragment.hasActiveAccess()) {

            Uri uri = Uri.parse("https://twitter.com/" + this.username);

            try {

                Context activity = fragment.getActivity();

                PackageManager packageManager = null;
                // A null activity skips the lookup, leaving the web URL.
                if (activity != null) {
                    packageManager = activity.getPackageManager();
                }

                ApplicationInfo applicationInfo = null;
                if (packageManager != null) {
                    applicationInfo = packageManager.getApplicationInfo("com.twitter.android", 0);
                }

                boolean appEnabled = applicationInfo != null && applicationInfo.enabled;

                if (appEnabled) {
                    uri = Uri.parse("twitter://user?screen_name=" + this.username);
                }

            } catch (PackageManager.NameNotFoundException e) { }

            viewIntent = new Intent("android.intent.action.VIEW", uri);
        }
        else {
            fragment.showBoostMessage();
            return;
        }
        fragment.startActivity(viewIntent);
    }
}
