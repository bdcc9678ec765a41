/*
 * Runs one of three LiveData reactions, picked by caseId, against a target whose type depends on
 * the case: clearing a pending phone verification error, feeding a thread list to the threads
 * adapter, or opening a chat screen. A target that does not match the type its case casts to
 * throws ClassCastException on the first change.
 */
package app.auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.story.StoriesFragment;
import app.ui.match.ThreadsFragment;

import app.util.AppUtils;

import app.observers.BaseChatViewModel;

import app.livedata.SingleLiveEvent;

import java.util.List;

import kotlin.Pair;

import sk.bradedor.btrfly.domain.models.ThreadsAdapter;
import sk.bradedor.btrfly.ui.chat.ChatActivity;

public final class ChatObserver implements Observer {
    /**
     * Cases are 0 and 1, and any other value falls to the default chat-opening case.
     */
    public final int caseId;
    public final Object target;

    public ChatObserver(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0: {
                PhoneVerificationViewModel viewModel = (PhoneVerificationViewModel) this.target;
                SingleLiveEvent<Throwable> errorEvent = viewModel.getError();
                // Only a non-null error is reset to null, and the observed value itself is not
                // read in this case.
                if (errorEvent.getValue() != null) {
                    errorEvent.setValue(null);
                }
                return;
            }
            case 1: {
                ThreadsFragment fragment = (ThreadsFragment) this.target;
                List list = (List) obj;
                ThreadsAdapter adapter = fragment.getAdapter();
                // The list is dropped if the adapter is not yet set (or no more: the view is gone).
                if (adapter != null) {
                    adapter.submitList(list);
                    // The fragment is told whether the submitted list is empty, for example true
                    // for a list of size 0.
                    fragment.updateEmptyState(list.isEmpty());
                }
                return;
            }
            default: {
                Fragment fragment = (StoriesFragment) this.target;
                BaseChatViewModel.UsersMatchedEvent event = (BaseChatViewModel.UsersMatchedEvent) obj;
                // Events other than OpenChatEvent are ignored. An OpenChatEvent is turned into
                // intent extras, and ChatActivity is started from the host activity, which
                // requireActivity demands is attached.
                if (event instanceof BaseChatViewModel.UsersMatchedEvent.OpenChatEvent) {
                    Pair<String, Object>[] extras = ChatActivity.ChatIntentArgs.INSTANCE.toExtras((BaseChatViewModel.UsersMatchedEvent.OpenChatEvent) event);
                    FragmentActivity activity = fragment.requireActivity();
                    AppUtils.startActivityWithExtras(activity, ChatActivity.class, extras);
                }
                return;
            }
        }
    }
}
