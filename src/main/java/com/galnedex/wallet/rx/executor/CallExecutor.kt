/*
 * Wraps Retrofit calls in RxJava types by calling execute() inside create, so each call runs on
 * the thread that subscribes. The Completable form turns non-success HTTP replies and thrown
 * exceptions into ErrorMessage.IOException. The Single form unwraps the data of a
 * BaseWalletResponse and reports failures as ErrorMessage.
 */
package com.galnedex.wallet.rx.executor

import com.galnedex.wallet.data.network.dto.BaseWalletResponse
import com.galnedex.wallet.data.network.dto.ErrorBlock

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

import retrofit2.Call

import unnamed.ErrorMessage

internal fun <T> Call<T>.asCompletable(): Completable = Completable.create { emitter ->
    try {
        val response = execute()
        if (!response.isSuccessful) {
            // The status code becomes text (404 gives "404") and a null message becomes empty.
            emitter.onError(ErrorMessage.IOException(code = response.code().toString(), message = response.message() ?: ""))
        }
    } catch (e: Exception) {
        // Failures reach the subscriber as IOException; the later
        // onComplete is dropped after onError.
        emitter.onError(ErrorMessage.IOException(code = "", message = e.message ?: ""))
    }
    emitter.onComplete()
}

internal fun <T : Any> Call<BaseWalletResponse<T>>.asSingle(): Single<T> = Single.create { emitter ->
    runSingle(this, emitter)
}

/**
 * Runs the call on the subscribing thread and hands its data, or the failure, to the emitter.
 */
fun <T : Any> runSingle(call: Call<BaseWalletResponse<T>>, emitter: SingleEmitter<T>) {
    try {
        // A missing body, such as Retrofit gives for a non-success reply, throws
        // ErrorMessage.Undefined.
        val response = call.execute().body()
            ?: throw ErrorMessage.Undefined()
        val bodyData = response.data
            ?: throw bodyErrorToException(response.error)
        emitter.onSuccess(bodyData)
    } catch (e: ErrorMessage) {
        emitter.onError(e)
    } catch (e: Exception) {
        emitter.onError(ErrorMessage.IOException(code = "", message = e.message ?: ""))
    }
}

@Throws(ErrorMessage::class)
fun bodyErrorToException(error: ErrorBlock?): ErrorMessage {
    if (error == null) {
        return ErrorMessage.Undefined()
    }
    return ErrorMessage.Undefined()
}
