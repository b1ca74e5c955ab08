/*
 * Unwraps wallet API responses: runBlockAndGetResult runs a request and turns a server error block
 * into a thrown ErrorMessage and malformed JSON into BadServerResponse, and runBlockAndGetData
 * also requires a non-null data payload.
 */
package com.galnedex.wallet.data.network

import com.google.gson.JsonSyntaxException
import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.ErrorBlock
import unnamed.ErrorMessage

suspend fun <X, T : BaseWalletResponse<X>> runBlockAndGetData(
    block: suspend () -> T
): X {
    return runBlockAndGetResult<X, T>(block).apply {
        error?.let {
            throw it.toError()
        }
    }.data ?: throw ErrorMessage.Server.BadServerResponse(message = "No data in result").toError()
}

suspend fun <X, T : BaseWalletResponse<X>> runBlockAndGetResult(
    block: suspend () -> T
): T {
    return try {
        block.invoke().apply {
            error?.let {
                throw it.toError()
            }
        }
    } catch (ex: JsonSyntaxException) {
        // Malformed JSON from the server is reported as a bad server response
        throw ErrorMessage.Server.BadServerResponse(message = ex.message ?: "", cause = ex)
    }
}

/**
 * Keeps an ErrorMessage as it is and wraps any other exception in ErrorMessage.Undefined, with an
 * empty message when the original has none.
 */
fun Exception.toError(): Throwable =

    when (this) {
        is ErrorMessage -> this
        else -> ErrorMessage.Undefined(message = this.message ?: "")
    }

fun ErrorBlock.toError(): Throwable = ErrorMessage.Undefined(message = userMessage ?: "")

/**
 * For example, "abc".sessionToCookie yields session_id=abc.
 */
val String.sessionToCookie: String
    get() = "session_id=$this"

const val STATUS_OK = "ok"
