package ru.ralvodex.friendsclub.data.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Private to this file, so other files in the package cannot use it.
 */
private const val METHOD_GET = "GET"

/**
 * Wraps every query parameter value of a GET request in single quotes, the form in which the
 * customer office service reads its query arguments. Requests of other methods pass unchanged.
 */
class QuotesInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method != METHOD_GET) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder()
        for (name in request.url.queryParameterNames) {
            val values = request.url.queryParameterValues(name)
            url.removeAllQueryParameters(name)
            values.forEach { value -> url.addQueryParameter(name, value?.let { "'$it'" }) }
        }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
