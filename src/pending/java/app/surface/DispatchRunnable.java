/*
 * Runnable that runs one of five unrelated jobs, picked by taskId, on two untyped arguments that
 * each case casts to its own types, so a caller must pair each id with matching objects or the
 * cast throws ClassCastException. Id 0 registers a listener on a SurfaceProcessor and id 1 logs
 * and rethrows a strict-mode violation. Id 2 forwards a queued update to an event handler, id 3
 * releases an AudioTrack and updates shared release bookkeeping in AudioOutput, and every other id
 * fills BoostActivity from a list of product details.
 */
package app.surface;

import android.media.AudioTrack;
import android.util.Log;
import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import audio.AudioOutput;
import media.SourceEvents.Update;
import player.PlaybackHandler.Callback;
import strictmode.StrictModeChecker;
import strictmode.Violation;

import java.util.List;
import java.util.Map;

import sk.bradedor.btrfly.ui.boost.BoostActivity;
import wn.k_2;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 to 3 reaches the default branch.
     */
    public final int taskId;
    public final Object first, second;
    public DispatchRunnable(final int taskId, final Object first, final Object second) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // Id 0: first is the processor and second the listener to append to its listeners
                // collection.
                final SurfaceProcessor own = (SurfaceProcessor) first;
                final SurfaceProcessor.Listener listener = (SurfaceProcessor.Listener) second;
                own.listeners.add(listener);
                break;
            case 1:
                final String str = (String) first;
                final Violation policyViolation = (Violation) second;
                final StrictModeChecker.Policy policy = StrictModeChecker.defaultPolicy;
                wn.k_2.f(policyViolation, "$violation");
                // The violation is logged with the caller's name and then thrown, so the thread
                // running this task ends with it instead of continuing.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, policyViolation);

                throw policyViolation;
            case 2:
                final Callback own2 = (Callback) first;
                final Pair<Integer, Update> pair2 = (Pair<Integer, Update>) second;
                // The pair carries both values for dispatch: first is the integer key and second
                // the update.
                own2.outer.eventHandler.dispatch(pair2.first, pair2.second);
                break;
            case 3:
                final AudioTrack audioTrack = (AudioTrack) first;
                final sync.ReleaseCallback releaseCallback = (sync.ReleaseCallback) second;
                final Object lock = AudioOutput.releaseLock;
                try {
                    // Flush comes before release so queued audio is dropped before the track's
                    // resources go.
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    // The finally block runs whether release succeeds or throws, so the waiter is
                    // always signalled and the shared count is always decremented.
                    releaseCallback.signal();
                    synchronized (AudioOutput.releaseLock) {
                        // Count and executor are changed under AudioOutput.releaseLock; when the
                        // last pending release finishes, the executor is shut down and its field
                        // cleared.
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
            default:
                BoostActivity boostActivity = (BoostActivity) first;
                List<com.android.billingclient.api.d_2> skuDetailsList = (List<com.android.billingclient.api.d_2>) second;
                k_2.f(boostActivity, "boostActivity");
                k_2.f(skuDetailsList, "$skuDetailsList");
                // For each detail, map its productId to the detail; a later detail with the same
                // id replaces the earlier one in the map.
                for (com.android.billingclient.api.d_2 detail : skuDetailsList) {
                    Map<String, com.android.billingclient.api.d_2> map = boostActivity.productMap;
                    String productId = detail.c;
                    k_2.e(productId, "detail.productId");
                    map.put(productId, detail);
                    // The detail's id is compared through k_2.a against each of three InApp skus,
                    // and a matching tier fills its own set of views; a detail matching none is
                    // only stored in the map.
                    if (k_2.a(detail.c, sk.bradedor.btrfly.domain.models.InApp.BOOST_1.getSku())) {
                        TextView textView = (TextView) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.price1);
                        com.android.billingclient.api.d_2.a_2 a2 = detail.a();
                        // When detail.a() returns null the price text is set to null instead of
                        // failing.
                        textView.setText(a2 == null ? null : a2.a);
                        ((TextView) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.boostTitleText1)).setText(boostActivity.getString(sk.simpleoffice.btrfly.app.R.string.one_boost));
                        ((ConstraintLayout) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.boostLayout)).setTag(detail);
                        ProgressBar progressBar = (ProgressBar) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.progressBoost1);
                        k_2.e(progressBar, "progressBoost1");
                        // Visibility 8 is View.GONE, hiding this tier's progress bar once its
                        // price is known.
                        progressBar.setVisibility(8);
                    } else if (k_2.a(detail.c, sk.bradedor.btrfly.domain.models.InApp.BOOST_5.getSku())) {
                        TextView textView2 = (TextView) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.price2);
                        com.android.billingclient.api.d_2.a_2 a3 = detail.a();
                        textView2.setText(a3 == null ? null : a3.a);
                        ((TextView) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.boostTitleText2)).setText(boostActivity.getString(sk.simpleoffice.btrfly.app.R.string.five_boost));
                        ((ConstraintLayout) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.boostLayout2)).setTag(detail);
                        ProgressBar progressBar2 = (ProgressBar) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.progressBoost2);
                        k_2.e(progressBar2, "progressBoost2");
                        progressBar2.setVisibility(8);
                    } else if (k_2.a(detail.c, sk.bradedor.btrfly.domain.models.InApp.BOOST_10.getSku())) {
                        TextView textView3 = (TextView) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.price3);
                        com.android.billingclient.api.d_2.a_2 a4 = detail.a();
                        textView3.setText(a4 == null ? null : a4.a);
                        ((TextView) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.boostTitleText3)).setText(boostActivity.getString(sk.simpleoffice.btrfly.app.R.string.ten_boost));
                        ((ConstraintLayout) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.boostLayout3)).setTag(detail);
                        ProgressBar progressBar3 = (ProgressBar) boostActivity.findCachedView(sk.simpleoffice.btrfly.app.R.ViewIds.progressBoost3);
                        k_2.e(progressBar3, "progressBoost3");
                        progressBar3.setVisibility(8);
                    }
                }
                break;
        }
    }
}
