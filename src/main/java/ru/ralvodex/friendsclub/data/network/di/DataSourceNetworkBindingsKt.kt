/*
 * Holds the shared Retrofit setup. createService wraps the base HttpClient with logging and auth
 * interceptors, adds Moshi conversion and an RxJava2 call adapter bound to the IO scheduler, then
 * returns a proxy for the given API interface. prettyPrintIfJson formats the logged lines.
 */
@file:JvmName("DataSourceNetworkBindingsKt")

package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.HTTP_LOG_LEVEL
import ru.ralvodex.friendsclub.data.network.adapters.RxJava2CallAdapterFactory
import ru.ralvodex.friendsclub.data.network.client.HttpClient
import ru.ralvodex.friendsclub.data.network.converters.MiddlewareErrorConverter
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

import timber.log.Timber

fun <T> createService(
        service: Class<T>,
        apiUrl: String,
        authExpiredStateInterceptor: AuthExpiredStateInterceptor,
        authInterceptor: AuthInterceptor,
        moshi: Moshi,
        appSchedulers: AppSchedulers
): T {
    // Each log line is tagged with the API interface's simple name, for example CatalogApi.
    val logger = object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            message.prettyPrintIfJson(service.simpleName)
        }
    }
    val httpLoggingInterceptor = HttpLoggingInterceptor(logger)
    httpLoggingInterceptor.level = HTTP_LOG_LEVEL
    // authInterceptor is an application interceptor, so it runs once per call before the network
    // interceptors, and the logger sees the headers it adds. authExpiredStateInterceptor sits
    // after the logger, so it handles each response before that response is logged.
    val client = HttpClient.httpClient
            .newBuilder()
            .addNetworkInterceptor(httpLoggingInterceptor)
            .addNetworkInterceptor(authExpiredStateInterceptor)
            .addInterceptor(authInterceptor)
            .build()
    return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.createWithScheduler(
                            (appSchedulers as DefaultAppSchedulers).ioScheduler, MiddlewareErrorConverter()
                    )
            )
            .client(client)
            .baseUrl(apiUrl)
            .build()
            .create(service)
}



fun String.prettyPrintIfJson(tag: String) {
    // Text that does not open with { or [, including text with leading spaces, is logged
    // unchanged.
    if (!this.startsWith("{") && !this.startsWith("[")) {
        Timber.tag(tag).i(this)
        return
    }
    val buffer = Buffer()
    buffer.writeUtf8(this)
    // readJsonValue reads numbers as Double, so {"a":1} is printed with "a": 1.0 on its own
    // indented line. Text that starts like JSON but does not parse makes this call throw out of
    // the function.
    val value = JsonReader.of(buffer).readJsonValue()
    val json = Moshi.Builder().build()
        .adapter(Any::class.java)
        .indent("    ")
        .toJson(value)
    Timber.tag(tag).i(json)
}
