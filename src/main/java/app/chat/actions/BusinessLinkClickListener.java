/*
 * Runs one of two click actions, chosen by kind. Kind 0 hands the stored business to a
 * BusinessVisitSnackbar listener. Every other kind opens a web profile page built from a stored
 * link on a user detail screen, or shows the boost message when the fragment reports no active
 * access.
 */
package app.chat.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.domain.models.BusinessModel;
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment;

public final class BusinessLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object extra;
    public final Object target;

    /**
     * Arguments come as kind, target, extra, unlike the sibling listeners that take the target
     * first.
     */
    public BusinessLinkClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                BusinessVisitSnackbar.BusinessVisitListener listener = (BusinessVisitSnackbar.BusinessVisitListener) target;
                BusinessModel businessModel = (BusinessModel) extra;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(businessModel, "$business");
                listener.onBusinessSelected(businessModel);
                return;

            default:
                UserDetailFragment fragment = (UserDetailFragment) target;
                // In this branch extra is the link text and not a BusinessModel. It is appended
                // unchanged to a fixed base address, so a value such as "name" becomes the final
                // path segment.
                String oflink = (String) extra;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // Without active access, no browser intent is created and only the boost message
                // is shown.
                if(fragment.hasActiveAccess()) {
                    Uri uri = Uri.parse("https://onlyfans.com/" + oflink);
                    Intent browserIntent = new Intent("android.intent.action.VIEW", uri);
                    fragment.startActivity(browserIntent);
                }
                else{
                    fragment.showBoostMessage();
                }
        }
    }
}
