/*
 * A LiveData observer with four behaviours, chosen by kind and applied to owner. Kind 0 forwards a
 * Boolean loading flag to a base fragment. Kind 1 subscribes the main activity to its visits
 * count. Kind 2 redraws the rate-app dialog for one of its RatingView states. Any other kind
 * handles a users-matched event on the user detail fragment by opening chat or showing an error.
 * In kind 2, each of RATING, FEEDBACK and FINISH sets the same group of views, so a state looks
 * the same whichever state came before it.
 */
package app.observers;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;

import app.dashboard.AppOpenedSeensObserver;
import app.livedata.LiveDataExtensions;
import app.rating.RateAppDialog;
import app.util.AppUtils;
import sk.bradedor.btrfly.presentation.RateAppViewModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;
import sk.simpleoffice.btrfly.app.R;

public final class RatingDialogObserver implements Observer {
    /**
     * 0, 1 and 2 select their own branches; every other value, negatives included, goes to the
     * users-matched branch.
     */
    public final int kind;
    public final Object owner;

    public RatingDialogObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) obj2;
                // Unboxing means a null Boolean emission throws NullPointerException here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(baseFragment, "baseFragment");
                baseFragment.setLoading(booleanValue);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj2;
                // The emitted Long is unboxed, so null throws before any observer is registered.
                long longValue = ((Long) obj).longValue();
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                // A fresh observer is registered on every emission, carrying the emitted long, so
                // repeated emissions stack observers on visitsCount.
                LiveDataExtensions.observeEvent(mainActivity.getViewModel().visitsCount, mainActivity, new AppOpenedSeensObserver(mainActivity, longValue));
                return;
            case 2:
                RateAppDialog rateAppDialog = (RateAppDialog) obj2;
                RateAppViewModel.RatingView it = (RateAppViewModel.RatingView) obj;
                Intrinsics.checkNotNullParameter(rateAppDialog, "rateAppDialog");
                Intrinsics.checkNotNullParameter(it, "it");
                // getContext is null once the dialog fragment is detached. Skipping then avoids
                // requireActivity and getString, which would throw.
                if (rateAppDialog.getContext() != null) {
                    // Each state writes the background, the title text and colour, the visibility
                    // of the stars, feedback field, heart image and send button, and the cancel
                    // tint and close label. A late or repeated emission therefore fully replaces
                    // the previous look for these views.
                    switch (it) {
                        case RATING:
                            ((RelativeLayout) rateAppDialog.findCachedView(R.id.layout)).setBackgroundResource(R.drawable.background_gradient_top_rounded);
                            ((TextView) rateAppDialog.findCachedView(R.id.title)).setText(rateAppDialog.getString(R.string.like_app_title));
                            // RATING shows a white title on the gradient background, with the
                            // description reset to the like-app text and shown next to the star
                            // row.
                            TextView textView = (TextView) rateAppDialog.findCachedView(R.id.title);
                            FragmentActivity requireActivity = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                            textView.setTextColor(ContextCompat.getColor(requireActivity, R.color.white));
                            ((TextView) rateAppDialog.findCachedView(R.id.description)).setText(rateAppDialog.getString(R.string.like_app_desc));
                            LinearLayout starsLayout = (LinearLayout) rateAppDialog.findCachedView(R.id.starsLayout);
                            Intrinsics.checkNotNullExpressionValue(starsLayout, "starsLayout");
                            starsLayout.setVisibility(View.VISIBLE);
                            TextView description = (TextView) rateAppDialog.findCachedView(R.id.description);
                            Intrinsics.checkNotNullExpressionValue(description, "description");
                            description.setVisibility(View.VISIBLE);
                            EditText editFeedback = (EditText) rateAppDialog.findCachedView(R.id.editFeedback);
                            Intrinsics.checkNotNullExpressionValue(editFeedback, "editFeedback");
                            // The feedback field and heart are hidden and the send button shown,
                            // so in this state the user picks stars and sends them.
                            editFeedback.setVisibility(View.GONE);
                            ImageView imageHeart = (ImageView) rateAppDialog.findCachedView(R.id.imageHeart);
                            Intrinsics.checkNotNullExpressionValue(imageHeart, "imageHeart");
                            imageHeart.setVisibility(View.GONE);
                            MaterialButton sendRatingButton = (MaterialButton) rateAppDialog.findCachedView(R.id.sendRatingButton);
                            Intrinsics.checkNotNullExpressionValue(sendRatingButton, "sendRatingButton");
                            sendRatingButton.setVisibility(View.VISIBLE);
                            // The cancel icon tint and close label colour match the white title
                            // used on the gradient background, and the close label gets the close
                            // text.
                            ImageButton cancelButton = (ImageButton) rateAppDialog.findCachedView(R.id.cancelButton);
                            FragmentActivity requireActivity2 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                            cancelButton.setColorFilter(ContextCompat.getColor(requireActivity2, R.color.white));
                            TextView closeButton = (TextView) rateAppDialog.findCachedView(R.id.closeButton);
                            FragmentActivity requireActivity3 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                            closeButton.setTextColor(ContextCompat.getColor(requireActivity3, R.color.white));
                            ((TextView) rateAppDialog.findCachedView(R.id.closeButton)).setText(rateAppDialog.getString(R.string.close_button));
                            return;
                        case FEEDBACK:
                            ((RelativeLayout) rateAppDialog.findCachedView(R.id.layout)).setBackgroundResource(R.drawable.background_grey_top_rounded);
                            ((TextView) rateAppDialog.findCachedView(R.id.title)).setText(rateAppDialog.getString(R.string.feedback_title));
                            // FEEDBACK shows a dark blue title on the grey background, with the
                            // description and stars hidden and the feedback field shown.
                            TextView textView2 = (TextView) rateAppDialog.findCachedView(R.id.title);
                            FragmentActivity requireActivity4 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                            textView2.setTextColor(ContextCompat.getColor(requireActivity4, R.color.primaryBlueDark));
                            // The description text is not rewritten here, only hidden; RATING sets
                            // it again when it is shown.
                            TextView description2 = (TextView) rateAppDialog.findCachedView(R.id.description);
                            Intrinsics.checkNotNullExpressionValue(description2, "description");
                            description2.setVisibility(View.GONE);
                            LinearLayout starsLayout2 = (LinearLayout) rateAppDialog.findCachedView(R.id.starsLayout);
                            Intrinsics.checkNotNullExpressionValue(starsLayout2, "starsLayout");
                            starsLayout2.setVisibility(View.GONE);
                            EditText editFeedback2 = (EditText) rateAppDialog.findCachedView(R.id.editFeedback);
                            Intrinsics.checkNotNullExpressionValue(editFeedback2, "editFeedback");
                            editFeedback2.setVisibility(View.VISIBLE);
                            ImageView imageHeart2 = (ImageView) rateAppDialog.findCachedView(R.id.imageHeart);
                            Intrinsics.checkNotNullExpressionValue(imageHeart2, "imageHeart");
                            imageHeart2.setVisibility(View.GONE);
                            // The send button stays visible in this state, so the typed feedback
                            // can be sent.
                            MaterialButton sendRatingButton2 = (MaterialButton) rateAppDialog.findCachedView(R.id.sendRatingButton);
                            Intrinsics.checkNotNullExpressionValue(sendRatingButton2, "sendRatingButton");
                            sendRatingButton2.setVisibility(View.VISIBLE);
                            // Grey tints on the cancel icon and close label keep them readable on
                            // the grey background, and the close label switches to the cancel
                            // string.
                            ImageButton cancelButton2 = (ImageButton) rateAppDialog.findCachedView(R.id.cancelButton);
                            FragmentActivity requireActivity5 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
                            cancelButton2.setColorFilter(ContextCompat.getColor(requireActivity5, R.color.color_grey_text));
                            TextView closeButton2 = (TextView) rateAppDialog.findCachedView(R.id.closeButton);
                            FragmentActivity requireActivity6 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity6, "requireActivity()");
                            closeButton2.setTextColor(ContextCompat.getColor(requireActivity6, R.color.color_grey_text));
                            ((TextView) rateAppDialog.findCachedView(R.id.closeButton)).setText(rateAppDialog.getString(R.string.cancle));
                            return;
                        // FINISH turns cancelability on for the fragment and for its current
                        // Dialog. RATING and FEEDBACK never set it back, so the dialog stays
                        // cancelable after this state.
                        case FINISH:
                            rateAppDialog.setCancelable(true);
                            // getDialog is null before the dialog is created or after it is torn
                            // down, so the Dialog-level flag is only set when one exists.
                            Dialog dialog = rateAppDialog.getDialog();
                            if (dialog != null) {
                                dialog.setCancelable(true);
                            }
                            ((RelativeLayout) rateAppDialog.findCachedView(R.id.layout)).setBackgroundResource(R.drawable.background_gradient_top_rounded);
                            ((TextView) rateAppDialog.findCachedView(R.id.title)).setText(rateAppDialog.getString(R.string.thank_you));
                            // On the thank-you screen everything but the title, heart image and
                            // close controls is hidden. The send button is hidden too, so nothing
                            // more can be sent from this state.
                            TextView textView3 = (TextView) rateAppDialog.findCachedView(R.id.title);
                            FragmentActivity requireActivity7 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity7, "requireActivity()");
                            textView3.setTextColor(ContextCompat.getColor(requireActivity7, R.color.white));
                            TextView description3 = (TextView) rateAppDialog.findCachedView(R.id.description);
                            Intrinsics.checkNotNullExpressionValue(description3, "description");
                            description3.setVisibility(View.GONE);
                            LinearLayout starsLayout3 = (LinearLayout) rateAppDialog.findCachedView(R.id.starsLayout);
                            Intrinsics.checkNotNullExpressionValue(starsLayout3, "starsLayout");
                            starsLayout3.setVisibility(View.GONE);
                            EditText editFeedback3 = (EditText) rateAppDialog.findCachedView(R.id.editFeedback);
                            Intrinsics.checkNotNullExpressionValue(editFeedback3, "editFeedback");
                            editFeedback3.setVisibility(View.GONE);
                            ImageView imageHeart3 = (ImageView) rateAppDialog.findCachedView(R.id.imageHeart);
                            Intrinsics.checkNotNullExpressionValue(imageHeart3, "imageHeart");
                            imageHeart3.setVisibility(View.VISIBLE);
                            MaterialButton sendRatingButton3 = (MaterialButton) rateAppDialog.findCachedView(R.id.sendRatingButton);
                            Intrinsics.checkNotNullExpressionValue(sendRatingButton3, "sendRatingButton");
                            sendRatingButton3.setVisibility(View.GONE);
                            ImageButton cancelButton3 = (ImageButton) rateAppDialog.findCachedView(R.id.cancelButton);
                            FragmentActivity requireActivity8 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity8, "requireActivity()");
                            // The cancel and close controls go back to white to match the gradient
                            // background set above.
                            cancelButton3.setColorFilter(ContextCompat.getColor(requireActivity8, R.color.white));
                            TextView closeButton3 = (TextView) rateAppDialog.findCachedView(R.id.closeButton);
                            FragmentActivity requireActivity9 = rateAppDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(requireActivity9, "requireActivity()");
                            closeButton3.setTextColor(ContextCompat.getColor(requireActivity9, R.color.white));
                            ((TextView) rateAppDialog.findCachedView(R.id.closeButton)).setText(rateAppDialog.getString(R.string.close_button));
                            return;
                        // Any other RatingView value leaves the dialog unchanged.
                        default:
                            return;
                    }
                }
                return;
            default:
                UserDetailFragment userDetailFragment = (UserDetailFragment) obj2;
                // A null event fails the check below with NullPointerException before any type
                // test.
                BaseChatViewModel.UsersMatchedEvent it2 = (BaseChatViewModel.UsersMatchedEvent) obj;
                Intrinsics.checkNotNullParameter(userDetailFragment, "userDetailFragment");
                Intrinsics.checkNotNullParameter(it2, "it");
                // Only OpenChatEvent and ErrorEvent are handled; any other event subtype is
                // ignored.
                if (it2 instanceof BaseChatViewModel.UsersMatchedEvent.OpenChatEvent) {
                    // Arrays.copyOf pads the chat extras with nulls up to five entries, or cuts
                    // them to five if there are more, before they are passed on as intent extras.
                    kotlin.Pair[] pairArr = Arrays.copyOf(ChatActivity.ChatIntentArgs.toExtras((BaseChatViewModel.UsersMatchedEvent.OpenChatEvent) it2), 5);
                    FragmentActivity requireActivity10 = userDetailFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity10, "requireActivity()");
                    AppUtils.startActivityWithExtras(requireActivity10, ChatActivity.class, pairArr);
                    // After the chat start is requested, the host activity runs its back handling
                    // as if the user had pressed back.
                    userDetailFragment.requireActivity().onBackPressed();
                    return;
                } else if (it2 instanceof BaseChatViewModel.UsersMatchedEvent.ErrorEvent) {
                    // The event's error message is formatted into the R.string.error template and
                    // shown as a snackbar from the fragment.
                    String string = userDetailFragment.getString(R.string.error, ((BaseChatViewModel.UsersMatchedEvent.ErrorEvent) it2).getErrorMessage());
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error, it.errorMessage)");
                    userDetailFragment.showSnackbar(string);
                    return;
                } else {
                    return;
                }
        }
    }
}
