/*
 * Retries a call after a socket timeout or a 5xx response, sleeping intervalMills before each
 * retry, up to numberRetries times.
 */
package ru.ralvodex.friendsclub.data.network.interceptors

import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class RetryInterceptor(private val numberRetries: Int, private val intervalMills: Long) : Interceptor {
    /**
     * Shared by all calls through this instance and reset only on a successful response.
     */
    private var tryCount = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        //try make request
        val response: Response? = try {
            chain.proceed(request).also { response ->
                if (response.isSuccessful) {
                    tryCount = 0
                    return response
                }
            }
        } catch (e: SocketTimeoutException) {
            null
        }

        // Other failures, such as a 404, return at once. With numberRetries 2 and repeated
        // timeouts, the count goes 0, 1, 2, and the third attempt throws SocketTimeoutException.
        return if ((response?.code in SERVER_ERROR_RESPONSE_CODE || response == null) && tryCount < numberRetries) {
            Timber.d("Request is not successful - ${response?.body}")
            Thread.sleep(intervalMills)

            //increase the number of attempts
            tryCount++
            response?.close()
            // The cloned call runs the whole interceptor chain again, this one included, so
            // retries nest rather than loop.
            chain.call().clone().execute()
        } else {
            response ?: throw SocketTimeoutException()
        }
    }
}
