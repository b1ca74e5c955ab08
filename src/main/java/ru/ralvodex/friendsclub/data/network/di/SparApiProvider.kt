/*
 * Builds the SparApi Retrofit service from an injected OkHttpClient, Moshi and schedulers. It adds
 * no interceptors of its own, so requests carry only what the injected client already has. A new
 * Retrofit instance is made on every get() call.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.adapters.RxJava2CallAdapterFactory
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.converters.SparErrorConverter
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class SparApiProvider @Inject constructor(
    private val moshi: Moshi,
    private val httpClient: OkHttpClient,
    private val appSchedulers: AppSchedulers
) : Provider<SparApi> {

    override fun get(): SparApi {
        // The cast requires a DefaultAppSchedulers binding, or get() throws; the adapter gets the
        // I/O scheduler together with a new SparErrorConverter.
        val factory = RxJava2CallAdapterFactory.createWithScheduler(
            (appSchedulers as DefaultAppSchedulers).ioScheduler,
            SparErrorConverter()
        )

        // The base URL is whatever BackendUrl.resolve returns for the "spar/" key and the given
        // default address.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(factory)
            .client(httpClient)
            .baseUrl(BackendUrl.resolve("spar/", "https://lk.loyalty-club.example/CustomerOfficeService/"))
            .build()

        return retrofit.create(SparApi::class.java)
    }
}
