/*
 * Bridges a CancelableDialog's completion callback to a TokenFetchErrorHandler, so whatever the
 * dialog reports reaches that handler's handleCompletion, which decides what success or error
 * means.
 */
package app.ui2;

import android.os.Bundle;

import app.runtime.Intrinsics;

import facebook.core.DialogError;

/**
 * Forwards the dialog's bundle and error unchanged to handleCompletion.
 */
public final class CompletionForwarder implements CancelableDialog.OnCompleteListener {
    /**
     * Set once at construction; every completion received by this listener goes to this handler.
     */
    public final TokenFetchErrorHandler handler;

    public CompletionForwarder(TokenFetchErrorHandler tokenFetchErrorHandler) {
        this.handler = tokenFetchErrorHandler;
    }

    @Override
    public final void onCompleted(Bundle bundle, DialogError error) {
        TokenFetchErrorHandler tokenFetchErrorHandler = this.handler;
        int flags = TokenFetchErrorHandler.DEFAULT_FLAGS;
        Intrinsics.f(tokenFetchErrorHandler, "tokenFetchErrorHandler");
        tokenFetchErrorHandler.handleCompletion(bundle, error);
    }
}
