/*
 * Opens MainActivity with the tapped push message as the "push_message" extra, starting it from
 * the snackbar's own context, then dismisses the snackbar. Both the snackbar and the message are
 * fixed at construction, so every tap sends the same message.
 */
package app.chat.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.Arrays;

import app.util.AppUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import sk.bradedor.btrfly.domain.models.PushMessageModel;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;

/**
 * Hands the tapped push message to MainActivity; set on PushMessageSnackbar and MatchingSnackbar.
 */
public final class PushMessageClickListener implements View.OnClickListener {
    public final BaseTransientBottomBar<?> snackBar;
    public final PushMessageModel message;

    public PushMessageClickListener(BaseTransientBottomBar<?> snackBar, PushMessageModel message) {
        this.snackBar = snackBar;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        BaseTransientBottomBar snack = this.snackBar;
        Intrinsics.checkNotNullParameter(snack, "snack");
        // The snackbar supplies both the context used to start the activity and the bar that is
        // dismissed afterwards.
        BaseTransientBottomBar baseTransientBottomBar = snack;

        Pair[] pushMessage = new Pair[1];
        PushMessageModel message = this.message;
        Intrinsics.checkNotNullParameter(message, "$message");
        Context context = baseTransientBottomBar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int l = MainActivity.INITIAL_STATE;
        pushMessage[0] = new Pair("push_message", message);
        // Arrays.copyOf passes a fresh one-element array as the extras for the intent.
        Intent intent = AppUtils.createIntentWithExtras(context, MainActivity.class, (Pair[]) Arrays.copyOf(pushMessage, 1));
        // Clear the back stack and start MainActivity as a new task
        intent.addFlags(67108864);
        // addFlags ORs each value into the intent's existing flags, so the three calls combine
        // instead of replacing one another.
        intent.addFlags(32768);
        intent.addFlags(268435456);
        context.startActivity(intent);

        // The snackbar is dismissed only after the activity start has been requested.
        baseTransientBottomBar.dismiss();
    }
}
