/*
 * Adds the current session and contact ids as session_id and user_id query parameters to each
 * outgoing URL; with no auth state the request goes out unchanged.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.SessionPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthState

import timber.log.Timber

class AuthInterceptor(private val sessionPersistence: SessionPersistence) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // The relay value is read at send time; the cast throws ClassCastException unless the
        // persistence is SessionPersistenceImpl.
        val authState: AuthState? = (sessionPersistence as SessionPersistenceImpl).authStateRelay.value

        if (authState != null) {
            // addQueryParameter appends, so a URL that already has session_id ends up with two.
            val urlWithQuery = request.url
                .newBuilder()
                .addQueryParameter("session_id", authState.sessionId)
                .addQueryParameter("user_id", authState.contactId)
                .build()

            request = request.newBuilder().url(urlWithQuery).build()
        } else {
            Timber.d("authState is null, nothing to attach")
        }

        return chain.proceed(request)
    }
}
