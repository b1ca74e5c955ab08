/*
 * Supplies AuthInterceptor instances to Toothpick, building each one around the injected
 * SessionPersistence.
 */
package ru.ralvodex.friendsclub.data.network.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.friendsclub.data.network.interceptors.AuthInterceptor
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence

class AuthInterceptorProvider @Inject constructor(
        private val sessionPersistence: SessionPersistence
) : Provider<AuthInterceptor> {

    /**
     * Creates a new interceptor on every call, and each one shares the single SessionPersistence
     * held by this provider.
     */
    override fun get(): AuthInterceptor {
        return AuthInterceptor(sessionPersistence)
    }
}
