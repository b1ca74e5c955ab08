/*
 * Supplies an OkHttpClient derived from the shared HttpClient base, with a Timber logger, a
 * QuotesInterceptor and the auth-expiry interceptor added as network interceptors. Each get() call
 * builds a new client and a new QuotesInterceptor.
 */
package ru.ralvodex.friendsclub.data.network.di

import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.ralvodex.friendsclub.data.network.HTTP_LOG_LEVEL
import ru.ralvodex.friendsclub.data.network.client.HttpClient
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.QuotesInterceptor
import timber.log.Timber

class OkHttpClientProvider @Inject constructor(
    private val authExpiredStateInterceptor: AuthExpiredStateInterceptor
) : Provider<OkHttpClient> {

    override fun get(): OkHttpClient {

        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber
                    .tag("Manzana")
                    .i(message)
            }
        })
        loggingInterceptor.level = HTTP_LOG_LEVEL
        // Network interceptors run in the order they are added. Logging therefore wraps
        // QuotesInterceptor and authExpiredStateInterceptor: it records each request before they
        // handle it and each response after they have.
        return HttpClient.httpClient.newBuilder()
            .addNetworkInterceptor(loggingInterceptor)
            .addNetworkInterceptor(QuotesInterceptor())
            .addNetworkInterceptor(authExpiredStateInterceptor)
            .build()
    }
}
