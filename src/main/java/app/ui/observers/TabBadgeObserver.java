/*
 * Handles LiveData emissions for a fragment, with kind, fixed at construction, picking the
 * reaction. Kind 0 takes an Integer count and updates the likes tab badge. Any other kind takes a
 * user name and opens a dialog asking the user to confirm blocking that user. The fragment must be
 * a MessagesFragment or a UserDetailFragment to match the kind, because each branch casts it
 * unchecked.
 */
package app.ui.observers;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.tabs.TabLayout;

import app.ui.clicks.GenericDialog;
import app.ui.dialogs.UserDetailLoadAction;

import sk.bradedor.btrfly.ui.dashboard.messages.MessagesFragment;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class TabBadgeObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    public TabBadgeObserver(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                BadgeDrawable badge;
                MessagesFragment messagesFragment = (MessagesFragment) fragment;
                int i2 = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter(messagesFragment, "messagesFragment");
                TabLayout.Tab findTabById = messagesFragment.findTabById(MessagesFragment.MessagesTabs.LIKES.getId());
                // Nothing happens if the likes tab or its badge is absent. A count of 0 hides the
                // badge, and 5 shows it reading 5.
                if (!(findTabById == null || (badge = findTabById.getBadge()) == null)) {
                    badge.setVisible(i2 > 0);
                    Context requireContext = messagesFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    badge.setBackgroundColor(MaterialColors.getColor(requireContext, R.attr.primaryOrange, Color.rgb(255, 152, 0)));
                    Context requireContext2 = messagesFragment.requireContext();
                    badge.setBadgeTextColor(ContextCompat.getColor(requireContext2, android.R.color.white));
                    badge.setNumber(i2);
                    return;
                }
                return;
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) fragment;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                // A null name fails here with an exception, so the block prompt is never shown
                // without a name.
                Intrinsics.checkNotNullParameter(str, "it");
                FragmentActivity activity = userDetailFragment.getActivity();
                if (activity != null) {
                    String string = userDetailFragment.getString(R.string.block_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.block_title)");
                    // The user name is passed as the format argument of block_message.
                    String string2 = userDetailFragment.getString(R.string.block_message, str);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.block_message, userName)");
                    // The dialog offers confirm and cancel buttons; confirming is wired to a
                    // UserDetailLoadAction bound to this fragment, and the dialog is shown under
                    // the tag "c".
                    new GenericDialog(R.drawable.ic_block_user, string, string2, userDetailFragment.getString(R.string.block_stories_ok), userDetailFragment.getString(R.string.cancle), false, new UserDetailLoadAction(userDetailFragment), null, null, null).show(activity.getSupportFragmentManager(), "c");
                    return;
                }
                return;
        }
    }
}
