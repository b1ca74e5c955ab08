/*
 * Builds one shared OkHttpClient lazily, on the first read of httpClient, and hands that same
 * instance to every later caller. Creation runs under a lock with a second null check, so
 * concurrent first reads still build only one client. The choice of builder depends on two
 * AppConfigField flags, which are read once at creation, so changing them later does not affect
 * the cached client. Each client gets 60-second connect, read and write timeouts.
 */
package ru.ralvodex.friendsclub.data.network.client

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import ru.ralvodex.base.core.AppConfigField

internal object HttpClient {

    /**
     * Volatile so the double-checked read in httpClient sees a fully built client from another
     * thread.
     */
    @Volatile private var singleton: OkHttpClient? = null

    /**
     * Returns an unbuilt builder whose TLS sockets come from an SSLContext set up with the
     * platform's default X509 trust manager. Any failure during this JSSE setup is rethrown as a
     * RuntimeException, so the first read of httpClient throws instead of returning a client.
     */
    private fun getUnsafeOkHttpClient(): okhttp3.OkHttpClient.Builder {
        try {
            // Use the platform's default trust manager to validate certificate chains
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore makes the factory load the system's default trust store.
            trustManagerFactory.init(null as KeyStore?)
            // first() throws NoSuchElementException if no X509TrustManager is present, and the
            // catch below wraps that exception too.
            val trustManager = trustManagerFactory.trustManagers
                .first { it is X509TrustManager } as X509TrustManager

            // Install the default trust manager
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), java.security.SecureRandom())

            // Create an ssl socket factory with the default trust manager
            val sslSocketFactory = sslContext.socketFactory

            val builder = okhttp3.OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustManager)

            return builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }


    val httpClient: OkHttpClient get() {
        if (singleton == null) {
            synchronized(this) {
                if (singleton == null) {
                    // This is true only when both flags are false; with isFirstFlagEnabled set to
                    // true, for example, it is false and the plain builder with OkHttp's own TLS
                    // defaults is used.
                    val shouldHttpClientTrustAll =
                        !AppConfigField.isSecondFlagEnabled && !AppConfigField.isFirstFlagEnabled
                    val builder = if (shouldHttpClientTrustAll) {
                        getUnsafeOkHttpClient()
                    } else {
                        OkHttpClient.Builder()

                    }
                    // Each value is 60000 ms, or 60 s. A phase that runs longer makes OkHttp throw
                    // SocketTimeoutException, which the converters in this package map to TimeOut.
                    val connectionTimeoutMillisec = 60000L
                    val readTimeoutMillisec = 60000L
                    val writeTimeoutMillisec = 60000L
                    val httpClient = builder
                        .connectTimeout(connectionTimeoutMillisec, TimeUnit.MILLISECONDS)
                        .readTimeout(readTimeoutMillisec, TimeUnit.MILLISECONDS)
                        .writeTimeout(writeTimeoutMillisec, TimeUnit.MILLISECONDS)
                        .build()

                    // The field is assigned only after build(), so other threads reading the
                    // volatile field never see a client that is still being configured.
                    singleton = httpClient
                }
            }
        }
        // singleton cannot be null here, because this call or an earlier one assigned it and
        // nothing ever resets it.
        return singleton!!
    }

}
