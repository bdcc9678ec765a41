/*
 * Runnable that does one of five unrelated jobs chosen by the action code, casting the two untyped
 * fields to whatever that job needs. Codes 0 to 3 forward a capture failure to a listener, drop a
 * pending media item, deliver a loaded typeface, or persist an App Check token to shared
 * preferences. Any other code deletes the Firebase Messaging token. If the code and the field
 * types do not match, the run fails with ClassCastException.
 */
package app.camera;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONException;
import org.json.JSONObject;

import app.core2.CaptureFailureEvent;
import app.core2.CaptureListener;
import appcheck.AppCheckTokenManager;
import appcheck.StoredAppCheckToken;
import appcheck.TokenStorage;
import appcheckapi.AppCheckToken;
import fonts.FontRequestHelper;
import inject.Provider;
import media.PendingItem;
import media.TransportController;

public final class AppCheckTokenRunnable implements Runnable {

    /**
     * Operands for the selected job; the types they must have depend on action, and the
     * constructor does not check them.
     */
    public final Object first;
    public final Object second;
    public final int action;

    public AppCheckTokenRunnable(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((CaptureListener) this.first).onCaptureFailed((CaptureFailureEvent) this.second);
                break;
            case 1:
                TransportController controller = (TransportController) this.first;
                PendingItem item = (PendingItem) this.second;
                // Removes the item from the controller's pendingItems collection.
                controller.pendingItems.remove(item);
                break;
            case 2:
                ((FontRequestHelper.TypefaceCallback) this.first).onTypefaceReady((Typeface) this.second);
                break;
            case 3:
                AppCheckTokenManager tokenManager = (AppCheckTokenManager) this.first;
                AppCheckToken appCheckToken = (AppCheckToken) this.second;
                TokenStorage storage = tokenManager.tokenStorage;
                Provider<SharedPreferences> prefs = storage.prefs;
                // A stored token is written as a JSON record tagged DEFAULT_APP_CHECK_TOKEN, so
                // its receivedAt and expiresIn values survive. Any other token keeps only its raw
                // string and is tagged UNKNOWN_APP_CHECK_TOKEN.
                if (appCheckToken instanceof StoredAppCheckToken) {
                    SharedPreferences.Editor editor = prefs.get().edit();
                    StoredAppCheckToken storedAppCheckToken = (StoredAppCheckToken) appCheckToken;
                    // Stays null if serialization fails. putString with a null value removes the
                    // token key, while the type is still written as DEFAULT_APP_CHECK_TOKEN.
                    String token = null;
                    try {
                        JSONObject jsonToken = new JSONObject();

                        jsonToken.put("token", storedAppCheckToken.token);
                        jsonToken.put("receivedAt", storedAppCheckToken.receivedAt);
                        jsonToken.put("expiresIn", storedAppCheckToken.expiresIn);

                        token = jsonToken.toString();
                    } catch (JSONException e) {
                        // The failure is only logged, and execution falls through to the write
                        // below.
                        Log.e("mg.b", "Could not serialize token: " + e.getMessage());
                    }

                    // apply() writes asynchronously, so the values may not be on disk yet when run
                    // returns.
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", token)
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "DEFAULT_APP_CHECK_TOKEN")
                            .apply();
                } else {
                    prefs.get().edit()
                            .putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", appCheckToken.getToken())
                            .putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN")
                            .apply();
                }
                break;
            default:
                // Deletes the messaging token on the server, then drops the cached copy.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
                // The completion source is resolved exactly once: with null if every step
                // succeeds, or with the first exception any step throws.
                final TaskCompletionSource tcs = (TaskCompletionSource) this.second;
                try {
                    com.google.firebase.messaging.p_2 rpc = firebaseMessaging.e;
                    // The request carries delete=1 and the scope "*". Tasks.await blocks until the
                    // request finishes and throws if it is called on the main thread.
                    Bundle bundle = new Bundle();
                    bundle.putString("delete", "1");
                    Tasks.await(rpc.a(rpc.c(com.google.firebase.messaging.s_2.a(rpc.a), "*", bundle)));
                    com.google.firebase.messaging.c0_2 fCMPreferences = FirebaseMessaging.e(firebaseMessaging.d);
                    String subtype = firebaseMessaging.f();
                    String senderId = com.google.firebase.messaging.s_2.a(firebaseMessaging.a);
                    // Locks the preferences object so this removal cannot interleave with other
                    // code that synchronizes on it.
                    synchronized (fCMPreferences) {
                        String key = com.google.firebase.messaging.c0_2.a(subtype, senderId);
                        SharedPreferences.Editor edit = fCMPreferences.a.edit();
                        edit.remove(key);
                        // commit() writes synchronously, so the cached entry is gone before the
                        // task is marked successful.
                        edit.commit();
                    }
                    tcs.setResult(null);
                } catch (Exception exception) {
                    tcs.setException(exception);
                }
        }

    }
}
