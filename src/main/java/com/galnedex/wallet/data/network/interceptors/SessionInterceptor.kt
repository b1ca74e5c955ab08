/*
 * Copies the session_id cookie from responses into SessionManager and passes the response on
 * unchanged.
 */
package com.galnedex.wallet.data.network.interceptors

import com.galnedex.wallet.data.manager.session.SessionManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor(private val sessionManager: SessionManager) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.headers.names().contains("Set-Cookie")) {
            // OkHttp's header returns only the last Set-Cookie value. That value is split into
            // name=value pairs on semicolons, and a part without "=" maps to itself, so "HttpOnly"
            // becomes the pair "HttpOnly" to "HttpOnly".
            val map = (response.header("Set-Cookie") ?: "").split(";").map {
                val parts = it.split("=")
                Pair(parts.first().trim(), parts.last().trim())
            }.toMap()

            if (map.containsKey("session_id")) {
                sessionManager.sessionId = map["session_id"] as String
            }
        }

        return response
    }
}
