/*
 * Supplies DeviceInfoInterceptor instances to Toothpick, each built with the Context bound under
 * the ApplicationContext qualifier.
 */
package ru.ralvodex.friendsclub.data.network.di

import android.content.Context

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.friendsclub.data.network.interceptors.DeviceInfoInterceptor

class DeviceInfoInterceptorProvider @Inject constructor(
        @ApplicationContext private val context: Context
) : Provider<DeviceInfoInterceptor> {

    /**
     * A new interceptor is created on each call.
     */
    override fun get(): DeviceInfoInterceptor {
        return DeviceInfoInterceptor(context)
    }
}
