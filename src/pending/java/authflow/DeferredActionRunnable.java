/*
 * Runs one of two deferred actions chosen by the int code: 0 moves focus to a View, and any other
 * code commits a transition on a TransitionHost from its current state, then dispatches it.
 */
package authflow;

import android.view.View;

import app.core4.SwitchInvoker;
import transition.TransitionHost;
import transition.TransitionStates.TransitionState;

public final class DeferredActionRunnable implements Runnable {

    public final Object target;
    public final int type;

    public DeferredActionRunnable(Object o, int t) {
        this.type = t;
        this.target = o;
    }

    @Override
    public void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                View eView = (View) target;
                int i = com.firebase.ui.auth.ui.email.g.G;
                eView.requestFocus();
                break;
            default:
                TransitionHost transitionHost = (TransitionHost) target;
                // The state is read once and passed both as the start state and into the
                // SwitchInvoker, so both get the same value.
                TransitionState transitionState = transitionHost.currentState();
                transitionHost.commitTransition(
                        transitionState,
                        1028,
                        new SwitchInvoker(transitionState, 1));
                transitionHost.dispatcher.dispatch();
        }
    }
}
