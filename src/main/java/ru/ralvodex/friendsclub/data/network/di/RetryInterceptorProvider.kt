package ru.ralvodex.friendsclub.data.network.di

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.network.interceptors.RetryInterceptor

class RetryInterceptorProvider @Inject constructor(
    private val configApp: ConfigApp
) : Provider<RetryInterceptor> {

    /**
     * The smart pay retry count and interval are copied here, so later config changes never reach
     * this interceptor.
     */
    override fun get(): RetryInterceptor {
        return RetryInterceptor(
            configApp.walletRetriesNumber,
            configApp.walletRetriesIntervalMills,
        )
    }
}
