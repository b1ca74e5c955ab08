/*
 * Creates the Retrofit CatalogApi through the shared createService helper. It picks one of two
 * base URLs from the AppConfigField flags and passes that URL through BackendUrl.resolve with the
 * "catalog/" key.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor

class CatalogApiProvider @Inject constructor(
        private val authExpiredStateInterceptor: AuthExpiredStateInterceptor,
        private val authInterceptor: AuthInterceptor,
        private val moshi: Moshi,
        private val appSchedulers: AppSchedulers
) : Provider<CatalogApi> {
    override fun get(): CatalogApi {
        // The first URL is chosen only when both flags are false; if either flag is true, the
        // second URL is used.
        val url = when {
            !AppConfigField.isFirstFlagEnabled && !AppConfigField.isSecondFlagEnabled -> "https://dev.store-catalog.example/mp_api/v6/"
            else -> "https://api.store-catalog.example/mp_api/v6/"
        }
        // A new OkHttp client and Retrofit service are built on every get() call, reusing the
        // injected interceptors and Moshi.
        return createService(
                CatalogApi::class.java,
                BackendUrl.resolve("catalog/", url),
                authExpiredStateInterceptor,
                authInterceptor,
                moshi,
                appSchedulers
        )
    }
}
