/*
 * Applies an observed value to one of four screens, chosen by kind. Kind 0 ends ChatActivity with
 * a result code, and kind 1 submits a card state to ChatListScreen's adapter. Kind 2 reports a
 * chat start error on BoostMessageBottomSheet, and any other kind asks on VenueDetailActivity
 * whether to visit another business. Owner and value are cast to the types that kind expects, so a
 * mismatched pairing throws ClassCastException.
 */
package app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import alertdialog.DialogBuilder;
import app.ui.dialogs.BoostMessageBottomSheet;
import cards.CardState;
import chatlist.ChatListScreen;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import venue.VisitBusinessAction;

import sk.bradedor.btrfly.data.repository.chat.InitChatError;
import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;
import sk.simpleoffice.btrfly.app.R;

public final class ResultObserver implements Observer {

    // Selects which screen the observed value is applied to.
    public final int kind;

    /**
     * The screen to update. Its runtime class must be the one its kind expects, for example a
     * ChatListScreen for kind 1.
     */
    public final Object owner;

    public ResultObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        int currentKind = this.kind;
        Object currentOwner = owner;
        switch (currentKind) {
            case 0:
                {
                    // The Unit value only signals that the event happened. The activity sets
                    // result code 2260 for its caller and then closes.
                    Activity activity = (ChatActivity) currentOwner;
                    Unit result = (Unit) value;
                    int none = ChatActivity.NONE;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    activity.setResult(2260);
                    activity.finish();
                    return;
                }
            case 1:
                {
                    ChatListScreen chatList = (ChatListScreen) currentOwner;
                    CardState cardState = (CardState) value;
                    int none = ChatListScreen.NONE;
                    Intrinsics.checkNotNullParameter(chatList, "chatList");
                    Intrinsics.checkNotNullParameter(cardState, "it");
                    // The new card state goes straight to the list adapter without any
                    // transformation.
                    chatList.adapter.submit(cardState);
                    return;
                }
            case 2:
                {
                    BoostMessageBottomSheet sheet = (BoostMessageBottomSheet) currentOwner;
                    InitChatError error = (InitChatError) value;
                    int style = BoostMessageBottomSheet.STYLE_NORMAL;
                    Intrinsics.checkNotNullParameter(sheet, "sheet");
                    View view = (ProgressBar) sheet.findCachedView(R.id.progress_api);
                    Intrinsics.checkNotNullExpressionValue(view, "progress_api");
                    // 8 is View.GONE, so the progress bar is hidden before the error is reported.
                    view.setVisibility(8);
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    // The snackbar is anchored to the sheet dialog's decor view. If the dialog,
                    // its window or the decor view is null, nothing is shown, but the progress bar
                    // stays hidden.
                    Dialog dialog = sheet.dialog;
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            View decorView = window.getDecorView();
                            if (decorView != null) {
                                Snackbar.i(decorView, sheet.getString(R.string.generic_error)).show();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    VenueDetailActivity activity = (VenueDetailActivity) currentOwner;
                    BusinessModel model = (BusinessModel) value;
                    int none = VenueDetailActivity.NONE;
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Intrinsics.checkNotNullParameter(model, "it");
                    DialogBuilder dialog = new DialogBuilder(activity);
                    DialogBuilder.title(dialog, null, activity.getString(R.string.revisit_business_title), 1);
                    // These are the format arguments for revisit_business: first the name of the
                    // business in the event, then the name of the business the view model
                    // currently holds, or null if none is loaded.
                    Object[] os = new Object[2];
                    os[0] = model.getName();
                    BusinessModel currentModel = activity.getViewModel().business.getValue();
                    os[1] = currentModel != null ? currentModel.getName() : null;
                    DialogBuilder.message(dialog, null, activity.getString(R.string.revisit_business, os), 5);
                    // Confirming runs VisitBusinessAction on this activity.
                    DialogBuilder.positiveButton(dialog, null, activity.getString(R.string.business_visit), new VisitBusinessAction(activity), 1);
                    DialogBuilder.negativeButton(dialog, null, activity.getString(R.string.cancle), 5);
                    dialog.show();
                    return;
                }
        }
    }
}
