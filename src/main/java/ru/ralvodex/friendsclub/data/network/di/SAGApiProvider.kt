/*
 * Builds the Retrofit SAGApi against a fixed scan host. Each get() call creates a call adapter
 * bound to the io scheduler with SparErrorConverter. It then derives an OkHttp client from the
 * shared base with logging, auth-expiry and auth interceptors, and builds a Retrofit instance that
 * uses Moshi for bodies.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.HTTP_LOG_LEVEL
import ru.ralvodex.friendsclub.data.network.adapters.RxJava2CallAdapterFactory
import ru.ralvodex.friendsclub.data.network.api.SAGApi
import ru.ralvodex.friendsclub.data.network.client.HttpClient
import ru.ralvodex.friendsclub.data.network.converters.SparErrorConverter
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers
import timber.log.Timber

class SAGApiProvider @Inject constructor(
    private val moshi: Moshi,
    private val authInterceptor: AuthInterceptor,
    private val authExpiredStateInterceptor: AuthExpiredStateInterceptor,
    private val appSchedulers: AppSchedulers
) : Provider<SAGApi> {

    override fun get(): SAGApi {

        // The cast to DefaultAppSchedulers throws ClassCastException if any other AppSchedulers
        // implementation is bound.
        val converterFactory = RxJava2CallAdapterFactory.createWithScheduler(
            (appSchedulers as DefaultAppSchedulers).ioScheduler, SparErrorConverter()
        )
        // Log lines go to Timber under the "SAGApi" tag at info level, and HTTP_LOG_LEVEL sets
        // their verbosity.
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber
                    .tag("SAGApi")
                    .i(message)
            }
        })
        loggingInterceptor.level = HTTP_LOG_LEVEL
        // authInterceptor is an application interceptor, so it runs once per call, before the
        // network interceptors. The logging interceptor therefore sees each request as
        // authInterceptor left it, and logs it before authExpiredStateInterceptor handles it.
        val httpClient = HttpClient.httpClient.newBuilder()
            .addNetworkInterceptor(loggingInterceptor)
            .addNetworkInterceptor(authExpiredStateInterceptor)
            .addInterceptor(authInterceptor)

        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(converterFactory)
            .client(httpClient.build())
            .baseUrl(BackendUrl.resolve("sag/", "https://scan.bonus-service.example/api/"))
            .build()
            .create(SAGApi::class.java)
    }
}
