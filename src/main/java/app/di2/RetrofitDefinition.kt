package app.di2

import android.content.pm.ApplicationInfo
import android.content.res.Resources
import app.network.auth.AuthErrorInterceptor
import app.network.auth.HeaderInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sk.bradedor.btrfly.BtrflyApp
import sk.simpleoffice.btrfly.app.R

/**
 * Single definition to produce the Retrofit instance.
 */
object RetrofitDefinition : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val app = scope.get<BtrflyApp>()
        val gson = scope.get<Gson>()

        val logger = HttpLoggingInterceptor()
        // Only a debuggable build logs full request and response bodies (headers with the token
        // included); a release build logs nothing.
        logger.level = if ((app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.NONE
        }

        // Uses the first system locale, read once when the client is built, so later locale
        // changes are not picked up.
        val languageCode = Resources.getSystem().configuration.locales.get(0).language

        // Interceptors run in the order they are added: headers are set first, so the logger sees
        // them, and the error interceptor runs last.
        val client = OkHttpClient.Builder().apply {
            // Connect, read and write each allow one minute.
            connectTimeout(1, TimeUnit.MINUTES)
            readTimeout(1, TimeUnit.MINUTES)
            writeTimeout(1, TimeUnit.MINUTES)
            // Header Interceptor
            addInterceptor(HeaderInterceptor(languageCode))

            // Logging Interceptor
            addInterceptor(logger)

            // Error Interceptor
            addInterceptor(AuthErrorInterceptor(gson, app))
        }.build()

        // This Gson is built here, separately from the scoped Gson used by the error interceptor.
        return Retrofit.Builder().apply {
            client(client)
            addConverterFactory(
                    GsonConverterFactory.create(
                            GsonBuilder().apply {
                                // Null fields are written out explicitly instead of being dropped
                                // from request bodies.
                                serializeNulls()
                            }.create()
                    )
            )
            // The API host comes from the api_base_url string; the system property btrfly.api.url
            // overrides it (the start and the tests point it at the local replacement server).
            baseUrl(System.getProperty("btrfly.api.url") ?: app.getString(R.string.api_base_url))
        }.build()
    }
}
