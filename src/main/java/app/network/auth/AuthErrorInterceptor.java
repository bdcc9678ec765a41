/*
 * Watches responses for 401 and 403 codes and, unless the request opted out, turns a recognised
 * server error message into a splash-screen action launched on the process lifecycle scope. A
 * request opts out by carrying the HEADER_IGNORE_403 marker, which is stripped before the call
 * goes out. The response is returned as received in every case, so callers still see the error
 * code.
 */
package app.network.auth;

import java.io.IOException;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;

import app.util2.SafeActionCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

import sk.bradedor.btrfly.BtrflyApp;
import sk.bradedor.btrfly.ui.splash.SplashActivity;

public final class AuthErrorInterceptor
implements Interceptor {
    /**
     * Parses the error body into ErrorResponse so its message can be read.
     */
    public final Gson gson;
    public final BtrflyApp app;

    public AuthErrorInterceptor(Gson gson, BtrflyApp app) {
        this.gson = gson;
        this.app = app;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        boolean ignore403;
        // The marker is a client-side flag only: it is removed so the server never receives it,
        // and its presence blocks the redirect for 401 as well as 403.
        if (request.header("HEADER_IGNORE_403") != null) {
            request = request.newBuilder().removeHeader("HEADER_IGNORE_403").build();
            ignore403 = true;
        } else {
            ignore403 = false;
        }
        Response response = chain.proceed(request);
        int code = response.code();
        if (code == 401 || code == 403) {
            String message;
            try {
                // peekBody buffers a copy of the body without consuming it, so whoever reads the
                // returned response can still read the body.
                ErrorResponse errorBody = this.gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), ErrorResponse.class);
                // throws when the body parses to nothing, which falls back to the HTTP message
                message = errorBody.getMessage();
            } catch (Exception exception) {
                Timber.e(exception, "Cannot parse error response!");
                message = response.message();
            }
            ApiError error;
            // Only three exact message strings map to known errors; any other text, including the
            // fallback HTTP reason phrase, becomes Other, which gets no action below.
            if ("Reported user".equals(message)) {
                error = ApiError.Reported.INSTANCE;
            } else if ("User not found".equals(message)) {
                error = ApiError.UserNotFound.INSTANCE;
            } else if ("Not registered user".equals(message)) {
                error = ApiError.NotRegistered.INSTANCE;
            } else {
                error = new ApiError.Other(message);
            }
            SplashActivity.SplashAction action;
            if (error instanceof ApiError.NotRegistered) {
                action = SplashActivity.SplashAction.ReloadAction.INSTANCE;
            } else if (error instanceof ApiError.Reported) {
                action = SplashActivity.SplashAction.SignedInAction.INSTANCE;
            } else if (error instanceof ApiError.UserNotFound) {
                action = SplashActivity.SplashAction.SignedInAction.INSTANCE;
            } else {
                action = null;
            }
            // The redirect is launched on the process lifecycle scope, not run on the network
            // thread; LaunchLogoutOnce gets the request, app, error and action, and safeAction
            // wraps its invocation.
            if (action != null && !ignore403) {
                LaunchLogoutOnce redirect = new LaunchLogoutOnce(request, this.app, error, action);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> SafeActionCoroutineKt.safeAction(redirect, continuation));
            }
        }
        return response;
    }
}
