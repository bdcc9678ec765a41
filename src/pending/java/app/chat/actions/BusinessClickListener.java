package app.chat.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Arrays;

import j.c_2;
import jn.Pair;
import app.util.AppUtils;
import wn.Intrinsics;

import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.domain.models.PushMessageModel;
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity;

/**
 * Acts on a business push message: opens its link in a browser, or the venue detail when there is
 * no link.
 */
public final class BusinessClickListener implements View.OnClickListener {
    public final PushMessageModel message;
    public final c_2 context;
    public final BusinessModel businessModel;
    public final ThemedSnackbar snackBar;

    public BusinessClickListener(PushMessageModel pushMessageModel, c_2 themedContext, BusinessModel businessModel, ThemedSnackbar themedSnackbar) {
        this.message = pushMessageModel;
        this.context = themedContext;
        this.businessModel = businessModel;
        this.snackBar = themedSnackbar;
    }

    @Override
    public final void onClick(View view) {
        PushMessageModel message = this.message;
        Intrinsics.f(message, "$message");
        Context context = this.context;
        Intrinsics.f(context, "$context");
        BusinessModel businessModel = this.businessModel;
        Intrinsics.f(businessModel, "$businessModel");
        BaseTransientBottomBar snack = this.snackBar;
        Intrinsics.f(snack, "$snack");
        // message must be a PushMessageModel.BusinessAction; any other subtype fails with
        // ClassCastException.
        String link = ((PushMessageModel.BusinessAction) message).getLink();
        // Only a null or zero-length link counts as missing; a link of spaces still reaches
        // Uri.parse and the browser intent.
        boolean z = true;
        if (!(link == null || link.length() == 0)) {
            z = false;
        }
        // Without a link the venue detail is opened instead
        if (z) {
            int RESULT = VenueDetailActivity.NO_REQUEST;
            // The venue screen gets the business under the "venue" key.
            Pair[] pair= new Pair[]{new Pair("venue",businessModel)};
            AppUtils.startActivityWithExtras(context, VenueDetailActivity.class, (Pair[]) Arrays.copyOf(pair, 1));
        } else {
            Uri uri = Uri.parse(((PushMessageModel.BusinessAction) message).getLink());
            Intent browserIntent = new Intent("android.intent.action.VIEW", uri);
            context.startActivity(browserIntent);
        }
        snack.b(3);
    }
}
