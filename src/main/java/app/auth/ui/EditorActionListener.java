/*
 * Turns keyboard editor actions into one submit call on the supplied SubmitCallback. A key event
 * with key code 66 fires submit only on action 1. An editor action id of 6 without such a key
 * event submits directly.
 */
package app.auth.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final SubmitCallback callback;
    public EditorActionListener(
            SubmitCallback callback) {
            super();
            this.callback = callback;
        }
    @Override
    public final boolean onEditorAction(
            TextView v,
            int actionId,
            KeyEvent event) {
            boolean consumed = false;
            boolean submitConsumed = false;
            if (event != null) {
                if (event.getKeyCode() == 66) {
                    submitConsumed = true;
                } else {
                    submitConsumed = false;
                }
            }

            if (submitConsumed) {
                boolean actionConsumed = false;
                if (event.getAction() == 1) {
                    actionConsumed = true;
                } else {
                    actionConsumed = false;
                }

                if (actionConsumed) {
                    this.callback.submit();
                }

                // Every action of key code 66 is reported as handled, so the press and the release
                // are both consumed while submit fires once.
                consumed = true;
            } else if (actionId == 6) {
                this.callback.submit();
                consumed = true;
            }

            return consumed;
        }
}
