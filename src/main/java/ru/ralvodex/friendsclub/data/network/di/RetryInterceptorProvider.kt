package ru.ralvodex.friendsclub.data.network.di

import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.network.interceptors.RetryInterceptor
import ru.ralvodex.friendsclub.util.ConfigAppImpl

class RetryInterceptorProvider @Inject constructor(
    private val configApp: ConfigApp
) : Provider<RetryInterceptor> {

    /**
     * configApp must be a ConfigAppImpl. The retry count and timeout in seconds are copied here,
     * so later config changes never reach this interceptor.
     */
    override fun get(): RetryInterceptor {
        return RetryInterceptor(
            (configApp as ConfigAppImpl).tempMaxRetryCount.toInt(),
            (configApp as ConfigAppImpl).tempTimeoutInSec.toLong(),
        )
    }
}
