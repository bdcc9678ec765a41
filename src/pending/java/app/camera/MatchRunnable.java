/*
 * Runnable that, depending on the action code, tells a listener its capture was cancelled, passes
 * the target to a static method, starts an App Check token fetch, or shows a fragment's card stack
 * view. The target is cast to the type that code needs.
 */
package app.camera;

import com.google.android.gms.tasks.Task;
import com.yuyakaido.android.cardstackview.CardStackView;

import app.core2.CaptureListener;
import appcheck.AppCheckTokenManager;
import appcheck.TokenFailureHandler;
import appcheck.TokenFetch;
import continuations.TokenSuccessFunction;
import intrinsics.Intrinsics;
import sk.bradedor.btrfly.ui.match.MatchFragment;
import sk.simpleoffice.btrfly.app.R;

public final class MatchRunnable implements Runnable {

    public final Object target;
    public final int action;

    public MatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((CaptureListener)this.target).onCaptureCancelled();
                break;
            case 1:
                com.google.android.exoplayer2.source.rtsp.f_2.z((com.google.android.exoplayer2.source.rtsp.f_2)this.target);
                break;
            case 2:
                TokenFetch fetch = (TokenFetch)this.target;
                AppCheckTokenManager tokenManager = fetch.manager;
                // Chains the fetch. Once the source's token task succeeds, TokenSuccessFunction in
                // mode 2 runs on the manager's background executor to produce the App Check token
                // task. A failure in either step reaches TokenFailureHandler on the fetch's own
                // executor.
                Task firebaseTokenTask = tokenManager.tokenSource.getToken();
                Task appCheckTokenTask;
                appCheckTokenTask = firebaseTokenTask.onSuccessTask(tokenManager.backgroundExecutor,
                        new TokenSuccessFunction(tokenManager, 2));

                appCheckTokenTask.addOnFailureListener(fetch.executor, new TokenFailureHandler(fetch));
                break;
            default:
                MatchFragment fragment = (MatchFragment)this.target;
                // Throws if the target is null. The view is then found through the fragment's
                // cache and made visible, since 0 is View.VISIBLE.
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                ((CardStackView) fragment.findCachedViewById(R.id.cardStackView)).setVisibility(0);
        }

    }
}
