/*
 * Adds a fixed set of headers to every outgoing request: JSON accept, form-encoded content type,
 * the language given at construction, a platform tag and a fixed X-Version value.
 */
package app.network.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor
implements Interceptor {
    public final String acceptLanguage;

    public HeaderInterceptor(String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so a request that already sets one of these
        // names carries both values.
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        builder.addHeader("Accept-Language", this.acceptLanguage);
        builder.addHeader("X-Platform", "android");
        builder.addHeader("X-Version", "231129001");
        return chain.proceed(builder.build());
    }
}
