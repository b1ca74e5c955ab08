/*
 * Supplies WestpowerApi by choosing one of two base addresses from AppConfigField flags. It then
 * hands that address, resolved by BackendUrl under the "westpower/" key, to createService along
 * with both interceptors, Moshi and the schedulers. Nothing is cached, so every get() call repeats
 * the selection and the service creation.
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

class WestpowerApiProvider @Inject constructor(
    private val authExpiredStateInterceptor: AuthExpiredStateInterceptor,
    private val authInterceptor: AuthInterceptor,
    private val moshi: Moshi,
    private val appSchedulers: AppSchedulers
) : Provider<WestpowerApi>{

    override fun get(): WestpowerApi  {
        // The order of checks is second flag, then first flag, and both branches return the same
        // address. Either flag being true selects it; only both being false selects the other
        // address.
        val url = when {
            AppConfigField.isSecondFlagEnabled ->  {
                "https://api.grocery-online.example/mp_api/v6/"
            }
            AppConfigField.isFirstFlagEnabled ->  {
               "https://api.grocery-online.example/mp_api/v6/"
            }
            else -> {
               "https://dev.grocery-online.example/mp_api/v6/"
            }
        }

        // createService receives the already-resolved URL, so the outcome depends on both the flag
        // choice above and BackendUrl.resolve.
        return createService(
            service = WestpowerApi::class.java,
            apiUrl = BackendUrl.resolve("westpower/", url),
            authExpiredStateInterceptor = authExpiredStateInterceptor,
            authInterceptor = authInterceptor,
            moshi = moshi,
            appSchedulers = appSchedulers
        )
    }
}
