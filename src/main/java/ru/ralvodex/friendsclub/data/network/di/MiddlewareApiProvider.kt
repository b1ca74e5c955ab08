/*
 * Builds the Retrofit MiddlewareApi. Each get() call derives a new OkHttp client from the shared
 * HttpClient base with logging and auth-expiry network interceptors, adds a Moshi converter and a
 * scheduler-bound call adapter, and picks a staging or production host from two config flags read
 * at call time.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.HTTP_LOG_LEVEL
import ru.ralvodex.friendsclub.data.network.adapters.RxJava2CallAdapterFactory
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
import ru.ralvodex.friendsclub.data.network.client.HttpClient
import ru.ralvodex.friendsclub.data.network.converters.MiddlewareErrorConverter
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class MiddlewareApiProvider @Inject constructor(
    private val authExpiredStateInterceptor: AuthExpiredStateInterceptor,
    private val moshi: Moshi,
    private val appSchedulers: AppSchedulers
) : Provider<MiddlewareApi> {

    override fun get(): MiddlewareApi {

        // Each log line goes to prettyPrintIfJson with the "Middleware" label, and HTTP_LOG_LEVEL
        // sets how much is logged.
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                message.prettyPrintIfJson("Middleware")
            }
        })
        loggingInterceptor.level = HTTP_LOG_LEVEL
        // newBuilder() copies the base client's settings, so these interceptors never reach the
        // base client. Logging is added first, so it wraps authExpiredStateInterceptor: it sees
        // each request before that interceptor does and each response after it.
        val httpClient = HttpClient.httpClient.newBuilder()
            .addNetworkInterceptor(loggingInterceptor)
            .addNetworkInterceptor(authExpiredStateInterceptor)
            .build()
        // The bound AppSchedulers must be a DefaultAppSchedulers, or this cast throws
        // ClassCastException.
        val converterFactory = RxJava2CallAdapterFactory.createWithScheduler(
            (appSchedulers as DefaultAppSchedulers).ioScheduler,
            MiddlewareErrorConverter()
        )
        // Staging API unless one of the production config flags is set
        val BASE_URL = when (true) {
            (!AppConfigField.isFirstFlagEnabled && !AppConfigField.isSecondFlagEnabled)
            -> "https://api.staging.bonus-service.example/api/"
            else -> "https://api.bonus-service.example/api/"
        }

        // Because the flags are read on every get(), a flag changed between calls yields a
        // different host. Retrofit's baseUrl throws IllegalArgumentException unless the resolved
        // URL ends in "/".
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(converterFactory)
            .client(httpClient)
            .baseUrl(BackendUrl.resolve("middleware/", BASE_URL))
            .build()
            .create(MiddlewareApi::class.java)
    }
}
