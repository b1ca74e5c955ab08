/*
 * Lets each request through and, when its response carries the session expired code, resets the
 * stored auth state to GuestState; the response is returned unchanged.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.common.GuestState

class AuthExpiredStateInterceptor @Inject constructor(
    private val sessionPersistence: SessionPersistence
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The cast needs the injected SessionPersistence to be SessionPersistenceImpl, or a 401
        // throws ClassCastException.
        if (listOf(SESSION_EXPIRED_CODE).contains(response.code)) {
            (sessionPersistence as SessionPersistenceImpl).updateAuthState(GuestState())
        }

        return response
    }
}
