/*
 * Routes LiveData emissions to one of three screen updates chosen by kind: the chat screen's
 * online indicator, closing the settings progress dialog, and applying a liked state to the story
 * shown in the stories fragment. The target and the value are cast per kind, so a mismatched
 * pairing throws ClassCastException. Any kind other than 0 or 1 takes the stories branch.
 */
package app.chat;

import android.app.Dialog;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.domain.models.DataOrAd;
import sk.bradedor.btrfly.domain.models.DataOrAdKt;
import sk.bradedor.btrfly.domain.models.StoryModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.dashboard.settings.SettingsFragment;
import sk.simpleoffice.btrfly.app.R;

import app.log.Logger;
import app.story.StoriesFragment;

public final class StatusObserver implements Observer {
    public final int kind;
    public final Object target;

    public StatusObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        StoryModel storyModel = null;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) obj2;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int i2 = ChatActivity.NONE;
                Intrinsics.checkNotNullParameter(chatActivity, "chatActivity");
                // The message string is built only when the logger reports at least one tree, so
                // nothing is concatenated when there is none.
                if (Logger.treeCount() > 0) {
                    Logger.log("Connected: " + booleanValue, null);
                }
                ImageView imageView = (ImageView) chatActivity.findCachedView(R.id.online);
                Intrinsics.checkNotNullExpressionValue(imageView, "online");
                // A value of 0 shows the online icon, and 4 hides it while keeping its space in
                // the layout.
                imageView.setVisibility(booleanValue ? 0 : 4);
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) obj2;
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i3 = SettingsFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(settingsFragment, "settingsFragment");
                Dialog dialog = settingsFragment.progressDialog;
                // The dialog must have been created before this emission; otherwise an
                // uninitialized-property exception is thrown.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                } else if (!booleanValue2) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    String string = settingsFragment.getString(R.string.success_boost);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.success_boost)");
                    settingsFragment.showSnackbarMessage(string);
                }
                return;
            default:
                StoriesFragment storiesFragment = (StoriesFragment) obj2;
                Pair pair = (Pair) obj;
                int i4 = StoriesFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(storiesFragment, "storiesFragment");
                Dialog dialog2 = storiesFragment.loadingDialog;
                if (dialog2 != null) {
                    dialog2.hide();
                }
                // Expects a pair of a liked flag and a story id. A null pair or a null id ends
                // here, after the loading dialog is hidden.
                if ((pair != null ? (String) pair.getSecond() : null) != null) {
                    DataOrAd currentStory = storiesFragment.getCurrentStory();
                    if (currentStory != null) {
                        storyModel = (StoryModel) DataOrAdKt.data(currentStory);
                    }
                    // The update applies only when the id matches the story currently shown. A
                    // result for any other story, or with no current story, is dropped.
                    if (storyModel != null && Intrinsics.areEqual(storyModel.getId(), pair.getSecond())) {
                        storyModel.setLiked((Boolean) pair.getFirst());
                        storiesFragment.updateActionButtons(storyModel);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
