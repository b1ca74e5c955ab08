/*
 * Builds the ScanGoApi Retrofit service on request, on top of a dedicated OkHttp client derived
 * from the shared HttpClient base. get() works in a fixed order: it first makes an RxJava call
 * adapter bound to the I/O scheduler, then a Timber-backed logging interceptor, then the client
 * with logging and auth interceptors, and finally the Retrofit instance that creates the API.
 * Nothing is cached in the class, so each get() call builds a fresh client and service.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.HTTP_LOG_LEVEL
import ru.ralvodex.friendsclub.data.network.adapters.RxJava2CallAdapterFactory
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi
import ru.ralvodex.friendsclub.data.network.client.HttpClient
import ru.ralvodex.friendsclub.data.network.converters.SparErrorConverter
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers
import timber.log.Timber

class ScanGoApiProvider @Inject constructor(
    private val moshi: Moshi,
    private val authInterceptor: AuthInterceptor,
    private val authExpiredStateInterceptor: AuthExpiredStateInterceptor,
    private val appSchedulers: AppSchedulers
) : Provider<ScanGoApi> {
    override fun get(): ScanGoApi {
        // The cast requires the bound AppSchedulers to be a DefaultAppSchedulers; any other
        // implementation makes get() throw ClassCastException before anything else is built.
        val factory = RxJava2CallAdapterFactory.createWithScheduler(
            (appSchedulers as DefaultAppSchedulers).ioScheduler,
            SparErrorConverter()
        )

        // HTTP log lines go to Timber at info level under one fixed tag; HTTP_LOG_LEVEL decides
        // how much of each exchange is written.
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.tag("ScanGoApiProvider").i(message)
            }
        }).apply { level = HTTP_LOG_LEVEL }

        // newBuilder leaves the shared base client unchanged and copies its settings into this
        // one. authInterceptor is an application interceptor, so it runs before both network
        // interceptors, and its request changes are already in place when logging sees the
        // request. Logging is added before authExpiredStateInterceptor, so it wraps that
        // interceptor and records each response after it has been handled.
        val httpClient: OkHttpClient = HttpClient.httpClient
            .newBuilder()
            .addNetworkInterceptor(loggingInterceptor)
            .addNetworkInterceptor(authExpiredStateInterceptor)
            .addInterceptor(authInterceptor)
            .build()

        // Moshi is the only converter, so request and response bodies go through the injected
        // Moshi instance.
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(factory)
            .client(httpClient)
            .baseUrl(BackendUrl.resolve("scango/", "https://scan.loyalty-club.example/api/"))
            .build()
            .create(ScanGoApi::class.java)
    }
}
