/*
 * Builds the KdPayApi Retrofit service directly instead of through createService. Its client
 * carries a RetryInterceptor but neither auth interceptor, its logs are tagged "R-Proc", and its
 * call adapter maps errors with RProcErrorConverter instead of MiddlewareErrorConverter. The base
 * URL comes from BackendUrl.resolve with the "kdpay/" key and a default chosen by the flags.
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
import ru.ralvodex.friendsclub.data.network.api.KdPayApi
import ru.ralvodex.friendsclub.data.network.client.HttpClient
import ru.ralvodex.friendsclub.data.network.converters.RProcErrorConverter
import ru.ralvodex.friendsclub.data.network.interceptors.RetryInterceptor
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class KdPayApiProvider @Inject constructor(
        private val moshi: Moshi,
        private val retryInterceptor: RetryInterceptor,
        private val appSchedulers: AppSchedulers
) : Provider<KdPayApi> {

    override fun get(): KdPayApi {
        // Logged lines go through prettyPrintIfJson, so JSON bodies are re-indented before they
        // reach Timber.
        val logger = HttpLoggingInterceptor.Logger { it.prettyPrintIfJson("R-Proc") }
        val httpLoggingInterceptor = HttpLoggingInterceptor(logger)
        httpLoggingInterceptor.level = HTTP_LOG_LEVEL
        // retryInterceptor is an application interceptor, so the network-level logger runs inside
        // it and logs each request that it passes down the chain.
        val client = HttpClient.httpClient
                .newBuilder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(retryInterceptor)
                .build()
        return Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(
                        RxJava2CallAdapterFactory.createWithScheduler(
                                (appSchedulers as DefaultAppSchedulers).ioScheduler, RProcErrorConverter()
                        )
                )
                .client(client)
                .baseUrl(BackendUrl.resolve("kdpay/",
                        when {
                            // The first URL is used only when both flags are false; if either flag
                            // is true, the second URL is chosen.
                            !AppConfigField.isFirstFlagEnabled && !AppConfigField.isSecondFlagEnabled -> "https://smart-api.test.r-proc.net/v2/"
                            else -> "https://smart-api.r-proc.net/v2/"
                        }
                ))
                .build()
                .create(KdPayApi::class.java)
    }
}
