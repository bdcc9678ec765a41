/*
 * When the dialog completes, finishes the fragment's host activity with a result whose intent
 * carries the dialog's bundle as extras.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.runtime.Intrinsics;

import facebook.core.DialogError;

public final class FinishActivityCallback implements CancelableDialog.OnCompleteListener {
    public final TokenFetchErrorHandler fragment;

    public FinishActivityCallback(TokenFetchErrorHandler tokenFetchErrorHandler) {
        this.fragment = tokenFetchErrorHandler;
    }

    @Override
    public final void onCompleted(Bundle bundle, DialogError error) {
        TokenFetchErrorHandler tokenFetchErrorHandler = this.fragment;
        int flags = TokenFetchErrorHandler.DEFAULT_FLAGS;
        Intrinsics.f(tokenFetchErrorHandler, "tokenFetchErrorHandler");
        Activity activity = tokenFetchErrorHandler.getActivity();
        // If the fragment has no activity, the completion is dropped and nothing is finished.
        if (activity != null) {
            Intent intent = new Intent();
            if (bundle == null) {
                // A null bundle becomes an empty one, so the result is set the same way whether or
                // not the dialog returned data.
                bundle = new Bundle();
            }
            intent.putExtras(bundle);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
