/*
 * Returns the WebView CookieManager for this process, or null when running as uid 0 or 1000 or
 * when obtaining it throws. A failure is logged and sent to the app's exception reporter.
 */
package app.debug;

import android.webkit.CookieManager;

import com.google.android.gms.internal.ads.c40;

import core.AppGlobals;

public class CookieUtil extends ApiLevelUtil {

    public CookieUtil() {
        super(0);
    }

    public final CookieManager getCookieManager() {
        AdUtils adUtils = AppGlobals.instance.adUtils;
        int uid = android.os.Process.myUid();
        // Not available to the root and system uids.
        if (uid == 0 || uid == 1000) {
            return null;
        }
        try {
            // Any Throwable is caught here, including errors raised while WebView loads, so
            // callers get null instead of an exception.
            return CookieManager.getInstance();
        } catch (Throwable th) {
            c40.e("Failed to obtain CookieManager.", th);
            AppGlobals.instance.exceptionReporter.report("ApiLevelUtil.getCookieManager", th);
            return null;
        }
    }
}
