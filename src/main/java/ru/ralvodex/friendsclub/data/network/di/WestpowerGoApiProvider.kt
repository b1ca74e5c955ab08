/*
 * Chooses a Go API base URL from two app config flags and builds the WestpowerApi service for it
 * through createService, handing over both auth interceptors, Moshi and the schedulers. Each get
 * call reads the flags anew, so the result follows their values at that moment.
 */
package ru.ralvodex.friendsclub.data.network.di

import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.BackendUrl
import ru.ralvodex.friendsclub.data.network.api.WestpowerApi
import ru.ralvodex.friendsclub.data.network.interceptors.AuthExpiredStateInterceptor
import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor

class WestpowerGoApiProvider @Inject constructor(
    private val authExpiredStateInterceptor: AuthExpiredStateInterceptor,
    private val authInterceptor: AuthInterceptor,
    private val moshi: Moshi,
    private val appSchedulers: AppSchedulers
) : Provider<WestpowerApi> {



    override fun get(): WestpowerApi {
        // Either flag selects the same base, so the order of the two checks does not change the
        // result; only with both off is the other base used.
        val url = when {
            AppConfigField.isSecondFlagEnabled -> {
                "https://api.retail.example/go_api/v1/"
            }
            AppConfigField.isFirstFlagEnabled -> {
                "https://api.retail.example/go_api/v1/"
            }
            else -> "https://dev.retail.example/go_api/v1/"
        }
        return createService(
            WestpowerApi::class.java,
            BackendUrl.resolve("westpowergo/", url),
            authExpiredStateInterceptor,
            authInterceptor,
            moshi,
            appSchedulers
        )
    }
}
