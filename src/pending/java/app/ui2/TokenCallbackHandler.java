/*
 * Handles a request response for one access token. An error goes to the callback's onFailure;
 * otherwise the response JSON is cached under the token in ProfileCache and then passed to
 * onSuccess.
 */
package app.ui2;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.runtime.Intrinsics;

import facebook.core.ApiRequest;
import facebook.core.ApiResponse;
import facebook.core.RequestError;

public final class TokenCallbackHandler implements ApiRequest.Callback {
    public final ProfileDetailsViewModel.GraphCallback callback;
    public final String accessToken;

    public TokenCallbackHandler(ProfileDetailsViewModel.GraphCallback graphCallback, String str) {
        this.callback = graphCallback;
        this.accessToken = str;
    }

    @Override
    public final void onCompleted(ApiResponse response) {
        ProfileDetailsViewModel.GraphCallback graphCallback = this.callback;
        Intrinsics.f(graphCallback, "$callback");
        String str = this.accessToken;
        Intrinsics.f(str, "$accessToken");
        RequestError requestError = response.error;
        if (requestError != null) {
            graphCallback.onFailure(requestError.exception);
            return;
        }
        ConcurrentHashMap<String, JSONObject> concurrentHashMap = ProfileCache.cache;
        JSONObject jsonObject = response.jsonObject;
        // ConcurrentHashMap rejects null values, so a missing JSON body is reported here as
        // IllegalStateException instead of reaching the cache, and onFailure is not called.
        if (jsonObject == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // Caching happens before onSuccess, so code run from the callback already finds this
        // token's entry in the cache.
        ProfileCache.cache.put(str, jsonObject);
        graphCallback.onSuccess(jsonObject);
    }
}
