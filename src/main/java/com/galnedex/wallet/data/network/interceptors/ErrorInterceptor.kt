/*
 * Turns every unsuccessful HTTP exchange into a thrown ErrorMessage, retrying timeouts and 5xx
 * responses first. Each intercept call loops. It sends the request and returns at once on a 2xx.
 * On a timeout or a 500–599 status it sleeps intervalMills and tries again, until numberRetries
 * extra attempts are used. Whatever remains is parsed as BaseWalletResponse and mapped by status
 * in responseToError, and that ErrorMessage goes to onCustomError before being rethrown. JSON
 * failures become BadServerResponse, and other exceptions become NoInternetException.
 */
package com.galnedex.wallet.data.network.interceptors

import android.util.Log
import android.util.MalformedJsonException
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.responses.FormDraftResponse
import com.galnedex.wallet.utils.clientDateTime
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.ErrorMessage

private const val HTTP_CODE_400 = 400
private const val HTTP_CODE_401 = 401
private const val HTTP_CODE_403 = 403
private const val HTTP_CODE_404 = 404
private const val HTTP_CODE_422 = 422
private const val HTTP_CODE_500 = 500

/**
 * Status range that counts as a server fault and makes a response eligible for another attempt:
 * 503 retries, but 422 does not.
 */
internal val SERVER_ERROR_RESPONSE_CODE = HTTP_CODE_500..599

class ErrorInterceptor(
    private val gson: Gson,
    private val onCustomError: (Throwable) -> Unit,
    private val numberRetries: Int,
    private val intervalMills: Long
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Each call through intercept keeps its own retry count, starting at zero.
        var tryCount = 0
        while (true) {
            try {
                var request = chain.request()

                // Retries refresh the client timestamp header only when the original request
                // carried one. The first attempt sends it unchanged.
                if (tryCount > 0 && request.header("X-Client-Datetime") != null) {
                    request = request.newBuilder().header("X-Client-Datetime", clientDateTime).build()
                }

                var response: Response?
                try {
                    response = chain.proceed(request)
                    if (response.isSuccessful) {
                        return response
                    }
                } catch (e: SocketTimeoutException) {
                    // A timeout is handled like a server error: the null response is what lets the
                    // retry check below pick it up.
                    response = null
                }

                // With numberRetries = 2 the request is sent at most three times. The loop moves
                // on to error mapping once tryCount reaches 2, or as soon as the failure is a
                // non-5xx status such as 404.
                if ((response == null || response.code in SERVER_ERROR_RESPONSE_CODE) && tryCount < numberRetries
                ) {
                    Log.e("RETRY", "Request is not successful - ${response?.body}")
                    Thread.sleep(intervalMills)
                    tryCount++
                    response?.close()
                    continue
                }

                // The body's data is kept as a raw JsonElement so that responseToError can reparse
                // it into a type chosen by status.
                val type = object : TypeToken<BaseWalletResponse<JsonElement>>() {}.type
                // use closes the response once its body has been read.
                val responseBody = response.use {
                    gson.fromJson<BaseWalletResponse<JsonElement>?>(
                        it?.body?.charStream(), type
                    )
                }
                // A missing status defaults to 400, and missing error fields become empty strings; an
                // empty body (null) still maps by its status.
                throw responseToError(
                    response?.code ?: HTTP_CODE_400,
                    responseBody?.error?.code ?: "",
                    responseBody?.error?.userMessage ?: "",
                    responseBody
                )

            } catch (e: MalformedJsonException) {
                throw ErrorMessage.Server.BadServerResponse(message = e.message ?: "", cause = e)
            } catch (e: IllegalStateException) {
                throw ErrorMessage.Server.BadServerResponse(message = e.message ?: "", cause = e)
            } catch (e: JsonSyntaxException) {
                throw ErrorMessage.Server.BadServerResponse(message = e.message ?: "", cause = e)
            } catch (e: ErrorMessage) {
                // Only an ErrorMessage thrown from the try body reaches this clause.
                // BadServerResponse and NoInternetException thrown by the sibling catch clauses
                // bypass onCustomError.
                onCustomError(e)
                throw e
            } catch (e: Exception) {
                // Any other failure, such as an IOException from proceed, is reported as a lost
                // connection.
                throw ErrorMessage.NoInternetException(originalException = e)
            }
        }
    }

    /**
     * Picks the ErrorMessage subtype from the HTTP status, and for 401 and 403 also from the
     * server's error code. Only exact statuses match, so 502 falls through to Client.Other rather
     * than InternalServerError.
     */
    private fun responseToError(
        responseCode: Int,
        serverCode: String,
        serverMessage: String,
        data: BaseWalletResponse<JsonElement>?
    ): ErrorMessage {

        return when (responseCode) {
            HTTP_CODE_500 -> ErrorMessage.Server.InternalServerError(serverCode, serverMessage)
            HTTP_CODE_422 -> {
                // For validation failures the payload is turned back into JSON text and parsed as
                // FormDraftResponse. A parse failure here surfaces as BadServerResponse through
                // the catch clauses in intercept.
                val formDraftResponse = gson.fromJson<FormDraftResponse>(
                    "${data?.data}", object : TypeToken<FormDraftResponse>() {}.type
                )
                ErrorMessage.Client.NotValidFormData(
                    message = serverMessage,
                    code = serverCode,
                    data = formDraftResponse
                )
            }
            HTTP_CODE_403 -> {
                // "UserIsNotConfirmed" yields NotConfirmed under both 403 and 401, so callers see
                // the same type whichever status came back.
                when (serverCode) {
                    "CriticalVersionForbidden" -> ErrorMessage.Server.LibraryVersionDeprecated(
                        code = serverCode,
                        message = serverMessage
                    )
                    "UserIsNotConfirmed" -> ErrorMessage.Client.NotConfirmed(
                        code = serverCode,
                        message = serverMessage
                    )
                    else -> ErrorMessage.Client.AccessDenied(
                        message = serverMessage, code = serverCode
                    )
                }
            }
            HTTP_CODE_404 -> {
                ErrorMessage.Client.NoAccount(
                    message = serverMessage, code = serverCode
                )
            }
            HTTP_CODE_401 -> {
                if (serverCode == "UserIsNotConfirmed") {
                    ErrorMessage.Client.NotConfirmed(
                        code = serverCode,
                        message = serverMessage
                    )
                } else {
                    ErrorMessage.Client.NotAuthorized(
                        message = serverMessage, code = serverCode
                    )
                }

            }
            else -> ErrorMessage.Client.Other(
                code = serverCode, message = serverMessage
            )
        }
    }
}
