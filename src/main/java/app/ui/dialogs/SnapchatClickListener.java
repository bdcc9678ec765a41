/*
 * Click handler that opens a user's Snapchat add-friend page from the user detail screen. It only
 * acts when the fragment reports active access; otherwise it shows the boost message and returns.
 * Unlike the URI-rewriting handlers, it always keeps the https link and, when the Snapchat app is
 * installed and enabled, pins the intent to that app's package. The intent is started through the
 * fragment.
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

public final class SnapchatClickListener implements View.OnClickListener {

    public final UserDetailFragment fragment;
    public final String username;


    public SnapchatClickListener(UserDetailFragment userDetailFragment, String str) {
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

            Uri uri = Uri.parse("https://snapchat.com/add/" + this.username);

            Intent intent = new Intent("android.intent.action.VIEW", uri);

            try {

                Context activity = fragment.getActivity();

                PackageManager packageManager = null;
                // Without an attached activity, no lookup happens and the intent stays unpinned,
                // so any app able to view the link may handle it.
                if (activity != null) {
                    packageManager = activity.getPackageManager();
                }

                ApplicationInfo applicationInfo = null;
                if (packageManager != null) {
                    applicationInfo = packageManager.getApplicationInfo("com.snapchat.android", 0);
                }

                boolean appEnabled = applicationInfo != null && applicationInfo.enabled;

                if (appEnabled) {
                    // Setting the package restricts resolution to the Snapchat app while the URI
                    // stays the same web link.
                    intent.setPackage("com.snapchat.android");
                }

            } catch (PackageManager.NameNotFoundException e) { }

            viewIntent = intent;
        }
        else {
            fragment.showBoostMessage();
            return;
        }
        fragment.startActivity(viewIntent);
    }
}
