/*
 * Routes LiveData emissions to one of five screen updates picked by kind: closing the chat screen,
 * toggling the likes empty state, the count badge on the people-around screen's nearby tab, a
 * minutes label in settings, and a success or error dialog on the stories screen. The target and
 * the value are cast to the types the chosen branch expects, so a mismatched pairing throws
 * ClassCastException. Kinds outside 0 to 3 all take the stories branch.
 */
package app.chat;

import android.view.View;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAroundFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;

import androidx.core.content.ContextCompat;
import app.ui.clicks.GenericDialog;
import app.story.StoriesFragment;
import app.ui.match.LikesFragment;

public final class UiStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public UiStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BadgeDrawable badgeDrawable;
        int i = this.kind;
        Object obj2 = this.target;
        // Starts as true on every call and is cleared only by the badge and stories branches,
        // which use it as their show or success flag.
        boolean z = true;
        switch (i) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) obj2;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(chatActivity, "chatActivity");
                // Only the pair's first Boolean is read: false finishes the activity and true
                // leaves it open; a null first throws on unboxing.
                if (!((Boolean) pair.getFirst()).booleanValue()) {
                    chatActivity.finish();
                    return;
                }
                return;
            case 1:
                LikesFragment likesFragment = (LikesFragment) obj2;
                Boolean isEmpty = (Boolean) obj;
                Intrinsics.checkNotNullParameter(likesFragment, "likesFragment");
                // Null is handled like false: the empty state is shown only for an exact TRUE.
                if (!Intrinsics.areEqual(isEmpty, Boolean.TRUE)) {
                    ((ImageView) likesFragment.findCachedView(R.id.emptyIcon)).setVisibility(View.GONE);
                    ((TextView) likesFragment.findCachedView(R.id.emptyTitle)).setVisibility(View.GONE);
                    ((TextView) likesFragment.findCachedView(R.id.emptyText)).setVisibility(View.GONE);
                } else {
                    ((ImageView) likesFragment.findCachedView(R.id.emptyIcon)).setVisibility(View.VISIBLE);
                    ((TextView) likesFragment.findCachedView(R.id.emptyTitle)).setVisibility(View.VISIBLE);
                    ((TextView) likesFragment.findCachedView(R.id.emptyText)).setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                PeopleAroundFragment peopleAroundFragment = (PeopleAroundFragment) obj2;
                int intValue = (Integer) obj;
                Intrinsics.checkNotNullParameter(peopleAroundFragment, "peopleAroundFragment");
                TabLayout.Tab findTabById = peopleAroundFragment.findTabById(PeopleAroundFragment.AroundTabs.NEARBY.getId());
                // A missing nearby tab, or a tab without a badge, leaves everything unchanged.
                if (findTabById != null && (badgeDrawable = findTabById.getBadge()) != null) {
                    // A count of zero or less hides the badge, but its colours and number are
                    // still set below.
                    if (intValue <= 0) {
                        z = false;
                    }
                    badgeDrawable.setVisible(z);
                    Context requireContext = peopleAroundFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    badgeDrawable.setBackgroundColor(com.google.android.material.color.MaterialColors.getColor(requireContext, R.attr.primaryBlueLight, 0));
                    Context requireContext2 = peopleAroundFragment.requireContext();
                    badgeDrawable.setBadgeTextColor(ContextCompat.getColor(requireContext2, 17170443));
                    // Counts of 100 or more are capped, so 250 becomes 99 while 42 stays 42.
                    if (intValue >= 100) {
                        intValue = 99;
                    }
                    badgeDrawable.setNumber(intValue);
                    return;
                }
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) obj2;
                int intValue2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "settingsFragment");
                // Values above 1 show as " N min", so 5 gives " 5 min ". A value of 1, 0 or any
                // negative number shows " < 1 min ".
                if (intValue2 > 1) {
                    ((TextView) settingsFragment.findCachedViewById(R.id.progress)).setText(" " + intValue2 + " min ");
                    return;
                }
                ((TextView) settingsFragment.findCachedViewById(R.id.progress)).setText(" < 1 min ");
                return;
            default:
                StoriesFragment storiesFragment = (StoriesFragment) obj2;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(storiesFragment, "storiesFragment");
                // The loading dialog is hidden rather than dismissed, and before the activity
                // check, so it goes away even when the fragment is detached.
                Dialog dialog = storiesFragment.loadingDialog;
                if (dialog != null) {
                    dialog.hide();
                }
                FragmentActivity activity = storiesFragment.getActivity();
                // A detached fragment has no activity, so the result dialog is skipped.
                if (activity != null) {
                    String string = storiesFragment.getString(R.string.story_menu_item_mute);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.story_menu_item_mute)");
                    // A non-null string counts as success and picks the success message; null
                    // picks the error message. Both appear under the mute menu item's title.
                    if (str == null) {
                        z = false;
                    }
                    String string2 = storiesFragment.getString(z ? R.string.block_stories_success : R.string.block_stories_error);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026      }\n                )");
                    new GenericDialog(R.drawable.ic_alert, string, string2, null, null, true, null, null, null, null).show(activity.getSupportFragmentManager(), "c");
                    return;
                }
                return;
        }
    }
}
