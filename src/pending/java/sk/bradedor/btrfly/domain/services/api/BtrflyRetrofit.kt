/*
 * Builds the app's Retrofit client on an OkHttp client with one-minute timeouts and three
 * application interceptors. They run in the order added: one adds JSON, platform, version and
 * language headers, one logs full bodies only in debuggable builds, and the last inspects 403
 * responses. A 403 body's message is matched against two known strings to choose a SplashActivity
 * action, which is passed to app.signIn unless the request carried the opt-out header.
 */
package sk.bradedor.btrfly.domain.services.api

import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sk.bradedor.btrfly.BtrflyApp
import sk.bradedor.btrfly.ui.splash.SplashActivity
import timber.log.Timber

object BtrflyRetrofit {

    /**
     * Only the presence of this header is checked; its value is never read.
     */
    private const val HEADER_IGNORE_403 = "HEADER_IGNORE_403"

    sealed class ApiError {
        object ReportedUser : ApiError()
        object NotRegisteredUser : ApiError()
        data class Other(val message: String?) : ApiError()
    }

    const val MSG_NOT_REGISTERED_USER = "Not registered user"
    const val MSG_REPORTED_USER = "Reported user"

    /**
     * Header in "name: value" form for requests that want a 403 returned without the automatic
     * action.
     */
    const val HEADER_IGNORE_403_VALUE = "$HEADER_IGNORE_403: true"

    data class ErrorResponse(val message: String?)

    fun create(app: BtrflyApp, gson: Gson): Retrofit {
        val logger = HttpLoggingInterceptor()
        /**
         * Logs full request and response bodies only when FLAG_DEBUGGABLE is set; otherwise
         * nothing is logged.
         */
        logger.level = if ((app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

        /**
         * Read once when create runs, from the system configuration, so a later language change
         * does not reach this client's headers.
         */
        val locale = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locale.language
        } else {
            Resources.getSystem().configuration.locales[0].language
        }

        /**
         * The logger runs after the header interceptor, so logged requests show those headers and
         * still show HEADER_IGNORE_403, which is removed only in the last interceptor.
         */
        val okHttpClient =
                OkHttpClient.Builder()
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES)
                        .addInterceptor(Interceptor { chain -> addLanguageHeaders(locale, chain) })
                        .addInterceptor(logger)
                        .addInterceptor(Interceptor { chain -> handleForbidden(gson, app, chain) })
                        .build()
        /**
         * The converter uses a default Gson of its own; the gson parameter is used only to parse
         * 403 bodies.
         */
        return Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.core.btrfly.app")
                .build()
    }

    /**
     * addHeader appends, so a request that already sets Accept or Content-Type will carry both
     * values.
     */
    private fun addLanguageHeaders(locale: String, chain: Interceptor.Chain): Response {
        var original: Request = chain.request()

        // Request customization: add request headers
        val requestBuilder: Request.Builder = original.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Accept-Language", locale)
                .addHeader("X-Platform", "android")
                .addHeader("X-Version", "220104001")

        val request: Request = requestBuilder.build()
        return chain.proceed(request)
    }

    /**
     * Force logout automatically after receiving 403 on any endpoint
     */
    private fun handleForbidden(gson: Gson, app: BtrflyApp, chain: Interceptor.Chain): Response {

        var original: Request = chain.request()
        // check if client opted out of automatic handling
        var shouldIgnore = false
        original.headers()[HEADER_IGNORE_403]?.let {
            shouldIgnore = true
            // remove header so request is valid
            original = original.newBuilder()
                    .removeHeader(HEADER_IGNORE_403)
                    .build()
        }

        // The opt-out header is removed before this point, so the server never receives it.
        val response = chain.proceed(original)

        // Handle 403
        if (response.code() == 403) {
            var errorMessage: String? = null
            try {
                // peekBody copies up to 32768 bytes without consuming the body, so the caller can
                // still read it; a parse error or an empty body that makes errorResponse null
                // falls back to the HTTP reason phrase.
                val errorResponse = gson.fromJson(response.peekBody(32768L).string(), ErrorResponse::class.java)
                errorMessage = errorResponse.message
            } catch (e: Exception) {
                Timber.e(e, "Cannot parse error response!")
                errorMessage = response.message()
            }
            // Exact, case-sensitive match, e.g. a body {"message":"Reported user"} gives
            // ReportedUser, which maps to SignOut.
            val errorClass = when (errorMessage) {
                MSG_REPORTED_USER -> ApiError.ReportedUser
                MSG_NOT_REGISTERED_USER -> ApiError.NotRegisteredUser
                else -> ApiError.Other(errorMessage)
            }

            // Any other message gives no action, so the 403 is just passed on.
            val action = when (errorClass) {
                is ApiError.NotRegisteredUser -> SplashActivity.Action.MissingProfileInfo
                is ApiError.ReportedUser -> SplashActivity.Action.SignOut
                else -> null
            }
            // shouldIgnore suppresses only the action; the 403 response still reaches the caller
            // either way.
            if (action != null && !shouldIgnore) {
                // log out user automatically
                app.safeAction {
                    app.lockSignIn {
                        // Records the current activity and request URL in Crashlytics before the
                        // automatic sign-in action runs.
                        FirebaseCrashlytics.getInstance().log("403 logout: activity: ${app.mActivity?.componentName}, request: ${original.url()}")
                        app.signIn(action)
                    }
                }
            }
        }
        return response
    }
}
