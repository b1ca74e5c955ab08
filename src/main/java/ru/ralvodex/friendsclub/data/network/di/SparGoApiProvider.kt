/*
 * Supplies SparGoApi by picking a base address from two AppConfigField flags. That address,
 * resolved through BackendUrl, is passed with both interceptors, Moshi and the schedulers to
 * createService, and createService's result is returned.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor

class SparGoApiProvider @Inject constructor(
    private val authExpiredStateInterceptor: AuthExpiredStateInterceptor,
    private val authInterceptor: AuthInterceptor,
    private val moshi: Moshi,
    private val appSchedulers: AppSchedulers
) : Provider<SparGoApi> {

    override fun get(): SparGoApi  {
        // isSecondFlagEnabled is checked first, then isFirstFlagEnabled. Either flag yields the
        // same address: first=false with second=true gives the same base as first=true with
        // second=false. Only when both flags are false is the other address chosen.
        val baseUrl = when {
            AppConfigField.isSecondFlagEnabled ->  "https://api.grocery-online.example/go_api/v1/"
            AppConfigField.isFirstFlagEnabled -> "https://api.grocery-online.example/go_api/v1/"
            else ->  "https://dev.grocery-online.example/go_api/v1/"
        }

        // The chosen address is passed to BackendUrl.resolve under the "spargo/" key, and the
        // returned value becomes apiUrl.
        return createService(
            service = SparGoApi::class.java,
            apiUrl = BackendUrl.resolve("spargo/", baseUrl),
            authExpiredStateInterceptor = authExpiredStateInterceptor,
            authInterceptor = authInterceptor,
            moshi = moshi,
            appSchedulers = appSchedulers
        )
    }
}
