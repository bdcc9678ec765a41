/*
 * Handles a tap on a business push-message snackbar. When the message has a non-empty link, a VIEW
 * intent opens that link; otherwise VenueDetailActivity opens for the business. The snackbar is
 * dismissed in both cases, and the constructor fixes all four values.
 */
package app.chat.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Arrays;

import androidx.appcompat.view.ContextThemeWrapper;

import app.util.AppUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.PushMessageModel;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;

public final class BusinessClickListener implements View.OnClickListener {
    public final PushMessageModel message;
    public final ContextThemeWrapper context;
    public final BusinessModel businessModel;
    public final ThemedSnackbar snackBar;

    public BusinessClickListener(PushMessageModel pushMessageModel, ContextThemeWrapper themedContext, BusinessModel businessModel, ThemedSnackbar themedSnackbar) {
        this.message = pushMessageModel;
        this.context = themedContext;
        this.businessModel = businessModel;
        this.snackBar = themedSnackbar;
    }

    @Override
    public final void onClick(View view) {
        PushMessageModel message = this.message;
        Intrinsics.checkNotNullParameter(message, "$message");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        BusinessModel businessModel = this.businessModel;
        Intrinsics.checkNotNullParameter(businessModel, "$businessModel");
        BaseTransientBottomBar snack = this.snackBar;
        Intrinsics.checkNotNullParameter(snack, "$snack");
        // The message must be a PushMessageModel.BusinessAction; any other subtype makes this cast
        // throw ClassCastException.
        String link = ((PushMessageModel.BusinessAction) message).getLink();
        // z stays true for a null or empty link and turns false for any link with at least one
        // character, so "" leads to the venue screen.
        boolean z = true;
        if (!(link == null || link.length() == 0)) {
            z = false;
        }
        // Without a link the venue detail is opened instead
        if (z) {
            // The business model travels under the extra key "venue".
            Pair[] pair= new Pair[]{new Pair("venue",businessModel)};
            AppUtils.startActivityWithExtras(context, VenueDetailActivity.class, (Pair[]) Arrays.copyOf(pair, 1));
        } else {
            Uri uri = Uri.parse(((PushMessageModel.BusinessAction) message).getLink());
            Intent browserIntent = new Intent("android.intent.action.VIEW", uri);
            context.startActivity(browserIntent);
        }
        // The snackbar is dismissed only after startActivity returns, whichever screen was opened.
        snack.dismiss();
    }
}
