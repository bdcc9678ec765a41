/*
 * Holds one value and reads it as a different type in each callback: Resources for transcode, an
 * AdHolder for c, and a Uri for then. Each instance therefore suits only the role its value fits,
 * and a value of another type makes that callback fail with ClassCastException.
 */
package app.transcode;

import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.internal.ads.l80;
import com.google.android.gms.internal.ads.q90;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.RecaptchaActivity;

import app.ads.AdHolder;

import app.appcheck.TokenResult;

import app.auth.RecaptchaSupport;

import app.bitmap.LazyDrawableResource;

import app.engine.ResourceHandle;

import app.options.TranscodeOptions;

public final class ValueHolderCallback implements ResourceTranscoder, q90, Continuation {
    public Object value;

    public ValueHolderCallback(Object obj) {
        this.value = obj;
    }

    /**
     * Chosen when the argument's static type is Resources; it stores into value just as the Object
     * constructor does.
     */
    public ValueHolderCallback(Resources resources) {
        this.value = resources;
    }


    @Override
    public final ResourceHandle transcode(ResourceHandle resource, TranscodeOptions options) {
        Resources resources = (Resources) this.value;
        return resource == null ? null : new LazyDrawableResource(resources, resource);
    }

    @Override
    public final void c(boolean z) {
        l80 adComponent = ((AdHolder) this.value).adListener;
        if (adComponent != null) {
            adComponent.zzX();
        }
    }

    @Override
    public final Object then(Task task) {
        Object obj = this.value;
        Uri uri = (Uri) obj;
        RecaptchaSupport recaptchaSupport = RecaptchaActivity.c;
        Uri.Builder buildUpon = uri.buildUpon();
        if (task.isSuccessful()) {
            TokenResult tokenResult = (TokenResult) task.getResult();
            if (tokenResult.getError() != null) {
                Log.w("RecaptchaActivity", "Error getting App Check token; using placeholder token instead. Error: ".concat(String.valueOf(tokenResult.getError())));
            }
            // Uri.Builder.fragment replaces any existing fragment, so the result carries only fac=
            // and the token, e.g. fac=abc for token abc. A token that came back with an error is
            // still appended.
            buildUpon.fragment("fac=".concat(String.valueOf(tokenResult.getToken())));
        } else {
            // On failure the Uri is returned unchanged, with no token fragment.
            Log.e("RecaptchaActivity", "Unexpected error getting App Check token: ".concat(String.valueOf(task.getException().getMessage())));
        }
        return buildUpon.build();
    }

}
