package com.galnedex.wallet.rx.executor

import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.ErrorBlock

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Call

import unnamed.ErrorMessage

internal fun <T> Call<T>.asCompletable(): Completable = Completable.create { emitter ->
    try {
        execute()
    } catch (e: Exception) {
        // Failures reach the subscriber as IOException carrying only the message; the later
        // onComplete is dropped after onError.
        emitter.onError(ErrorMessage.IOException(e.message ?: ""))
    }
    emitter.onComplete()
}

internal fun <T : Any> Call<BaseWalletResponse<T>>.asSingle(): Single<T> = Single.create { emitter ->
    try {
        val response = execute().body()
            ?: throw ErrorMessage.Undefined()
        val bodyData = response.data
            ?: throw bodyErrorToException(response.error)
        emitter.onSuccess(bodyData)
    } catch (e: Exception) {
        emitter.onError(ErrorMessage.IOException(e.message ?: ""))
    }
}

@Throws(ErrorMessage::class)
fun bodyErrorToException(error: ErrorBlock?): ErrorMessage {
    if (error == null) {
        return ErrorMessage.Undefined()
    }
    return ErrorMessage.Undefined()
}
