/*
 * Routes LiveData emissions to one of five screen updates chosen by the kind given at
 * construction: a match request from the chat screen, the likes pull-to-refresh spinner, the
 * stories row on the people-around screen, a settings progress ring, and a result dialog after
 * reporting a story. The target and the emitted value are cast to the types the chosen branch
 * expects, so a mismatched pairing throws ClassCastException on the first emission. Any kind other
 * than 0 to 3 takes the story-report branch.
 */
package app.chat;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.owl93.dpb.CircularProgressView;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.domain.models.ThreadModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAroundFragment;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;

import app.ui.clicks.GenericDialog;
import androidx.paging.PagedList;
import app.story.StoriesFragment;
import app.ui.match.LikesFragment;
import app.usecase.MatchUserUseCase;
import app.viewmodel.ChatViewModel;
import app.viewmodel.MatchUserResultHandler2;
import app.viewmodel.TypingStateHandler;

public final class ChatStateObserver implements Observer {
    /**
     * Fixed for each instance; it picks the onChanged branch.
     */
    public final int kind;
    public final Object target;

    public ChatStateObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String string;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) obj2;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(chatActivity, "chatActivity");
                // Reads the thread's current value rather than the emission. A thread that has
                // both a reason and an initiator id blocks the request with a generic error, while
                // a null thread or either field being null lets it proceed.
                ThreadModel value = chatActivity.getViewModel().getThread().getValue();
                boolean hasReason = true;
                if (value == null || value.getReason() == null || value.getInitiatorId() == null) {
                    hasReason = false;
                }
                if (hasReason) {
                    String string2 = chatActivity.getString(R.string.generic_error);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.generic_error)");
                    chatActivity.showSnackbar(string2);
                } else if (!((Boolean) pair.getSecond()).booleanValue()) {
                    ChatViewModel viewModel = chatActivity.getViewModel();
                    viewModel.getMatchUserUseCase().execute(new MatchUserUseCase.Params(viewModel.getUserUUID(), false), new TypingStateHandler(viewModel));
                } else {
                    ChatViewModel viewModel2 = chatActivity.getViewModel();
                    ChatActivity.AdapterRefreshCallback adapterRefreshCallback = new ChatActivity.AdapterRefreshCallback(chatActivity);
                    viewModel2.getClass();
                    viewModel2.getMatchUserUseCase().execute(new MatchUserUseCase.Params(viewModel2.getUserUUID(), true), new MatchUserResultHandler2(viewModel2, adapterRefreshCallback));
                }
                return;
            case 1:
                LikesFragment likesFragment = (LikesFragment) obj2;
                Boolean refreshing = (Boolean) obj;
                Intrinsics.checkNotNullParameter(likesFragment, "likesFragment");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) likesFragment.findCachedView(R.id.swipe);
                // A null emission throws here instead of stopping the spinner.
                Intrinsics.checkNotNullExpressionValue(refreshing, "it");
                swipeRefreshLayout.setRefreshing(refreshing.booleanValue());
                return;
            case 2:
                PeopleAroundFragment peopleAroundFragment = (PeopleAroundFragment) obj2;
                Triple triple = (Triple) obj;
                Intrinsics.checkNotNullParameter(peopleAroundFragment, "peopleAroundFragment");
                Intrinsics.checkNotNullParameter(triple, "it");
                // The triple's first element becomes the add-story row's user, and its second is
                // submitted as the stories paged list.
                peopleAroundFragment.getStoriesAdapter().getAddStoryAdapter().setUser((UserModel) triple.getFirst());
                // Rebinds every item of the add-story adapter after its user is replaced.
                peopleAroundFragment.getStoriesAdapter().getAddStoryAdapter().notifyDataSetChanged();
                peopleAroundFragment.getStoriesAdapter().getStoriesAdapter().submitList((PagedList) triple.getSecond());
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) obj2;
                // The value must be a non-null Float; null throws on unboxing.
                Intrinsics.checkNotNullParameter(settingsFragment, "settingsFragment");
                ((CircularProgressView) settingsFragment.findCachedViewById(R.id.progressBar)).setProgress(((Float) obj).floatValue());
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
                // A detached fragment has no activity, so no result dialog is shown.
                if (activity != null) {
                    String string3 = storiesFragment.getString(R.string.report_story_title);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.report_story_title)");
                    // A non-null string counts as a successful report and selects the success
                    // text; null selects the error text, under the same title either way.
                    if (str != null) {
                        string = storiesFragment.getString(R.string.report_story_success);
                    } else {
                        string = storiesFragment.getString(R.string.report_story_error);
                    }
                    Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026      }\n                )");
                    new GenericDialog(R.drawable.ic_alert, string3, string, null, null, true, null, null, null, null).show(activity.getSupportFragmentManager(), "c");
                    return;
                }
                return;
        }
    }
}
