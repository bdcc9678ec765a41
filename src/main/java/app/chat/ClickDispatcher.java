/*
 * A click listener whose type picks one of two actions on a parcelable item: type 0 opens the user
 * detail screen for a story user from the chat activity, and any other type opens the phone dialer
 * with a venue's number. The host and the item are cast per type, so a mismatched pairing throws
 * ClassCastException on click.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.StoryUserModel;
import sk.bradedor.btrfly.ui.chat.ChatActivity;
import sk.bradedor.btrfly.ui.userdetail.UserDetailActivity;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;

import app.observers.BaseActivity;
import app.util.AppUtils;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final BaseActivity host;
    public final Parcelable item;

    public ClickDispatcher(BaseActivity baseActivity, Parcelable parcelable, int i) {
        this.type = i;
        this.host = baseActivity;
        this.item = parcelable;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Parcelable parcelable = this.item;
        BaseActivity baseActivity = this.host;
        switch (i) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) baseActivity;
                StoryUserModel storyUserModel = (StoryUserModel) parcelable;
                Intrinsics.checkNotNullParameter(chatActivity, "chatActivity");
                // Arrays.copyOf fixes the extras array at ten slots, padding it with nulls or
                // dropping anything past the tenth.
                AppUtils.startActivityWithExtras(chatActivity, UserDetailActivity.class, Arrays.copyOf(UserDetailActivity.ExtrasBuilder.INSTANCE.buildExtras(storyUserModel), 10));
                return;
            default:
                VenueDetailActivity venueDetailActivity = (VenueDetailActivity) baseActivity;
                BusinessModel businessModel = (BusinessModel) parcelable;
                Intrinsics.checkNotNullParameter(venueDetailActivity, "venueDetailActivity");
                // ACTION_DIAL only fills in the dialer and places no call; a null telephone
                // produces the URI "tel:null".
                venueDetailActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + businessModel.getTelephone())));
                return;
        }
    }
}
