package app.chat.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Arrays;

import jn.Pair;
import app.util.AppUtils;
import wn.Intrinsics;

import sk.bradedor.btrfly.domain.models.PushMessageModel;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;

/**
 * Hands the tapped matching message to MainActivity.
 */
public final class PushMessageClickListener implements View.OnClickListener {
    public final MatchingSnackbar snackBar;
    public final PushMessageModel message;

    /**
     * Only Matching messages are accepted here, though the field holds the general
     * PushMessageModel type.
     */
    public PushMessageClickListener(MatchingSnackbar snackBar, PushMessageModel.Matching message) {
        this.snackBar = snackBar;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        BaseTransientBottomBar snack = this.snackBar;
        Intrinsics.f(snack, "this$0");
        BaseTransientBottomBar baseTransientBottomBar = snack;

        Pair[] pushMessage = new Pair[1];
        PushMessageModel message = this.message;
        Intrinsics.f(message, "$message");
        Context context = baseTransientBottomBar.h;
        Intrinsics.e(context, "context");
        int l = MainActivity.INITIAL_STATE;
        // The message is passed under the "push_message" extra key.
        pushMessage[0] = new Pair("push_message", message);
        Intent intent = AppUtils.createIntentWithExtras(context, MainActivity.class, (Pair[]) Arrays.copyOf(pushMessage, 1));
        // Clear the back stack and start MainActivity as a new task
        intent.addFlags(67108864);
        intent.addFlags(32768);
        intent.addFlags(268435456);
        context.startActivity(intent);

        baseTransientBottomBar.b(3);
    }
}
