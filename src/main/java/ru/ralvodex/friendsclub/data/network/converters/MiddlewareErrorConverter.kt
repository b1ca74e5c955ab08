/*
 * Turns the Throwable from a failed Retrofit call into a NetworkError that the domain layer can
 * branch on. Transport failures become ConnectivityError subtypes, HTTP failures become
 * ServerError subtypes, and anything else passes through unchanged. For status 400 it reads the
 * error body with its own Moshi adapter instead of Retrofit's converters, and it keeps a
 * BadRequest only when the body held a code or a description. It implements the function type
 * (Retrofit, Throwable, Request) -> Throwable and does not use the Retrofit argument.
 */
package ru.ralvodex.friendsclub.data.network.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import okhttp3.Request

import retrofit2.HttpException
import retrofit2.Retrofit

import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareErrorNM
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError

import timber.log.Timber

class MiddlewareErrorConverter : (Retrofit, Throwable, Request) -> Throwable {
    /**
     * The adapter is built once per converter instance; KotlinJsonAdapterFactory lets Moshi fill
     * MiddlewareErrorNM through Kotlin reflection.
     */
    private val moshiErrorAdapter: JsonAdapter<MiddlewareErrorNM> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(MiddlewareErrorNM::class.java)

    override operator fun invoke(retrofit: Retrofit, throwable: Throwable, request: Request): Throwable {
        Timber.d("${throwable.message} :: $request")
        // Only these four transport types are mapped; any other IOException, a plain
        // SocketException for example, is returned unchanged.
        return when (throwable) {
            is HttpException -> extractApiError(throwable)
            is SSLException -> NetworkError.ConnectivityError.SSLError(throwable)
            is ConnectException, is UnknownHostException -> NetworkError.ConnectivityError.NoConnection(throwable)
            is SocketTimeoutException -> NetworkError.ConnectivityError.TimeOut(throwable)
            else -> throwable
        }
    }

    private fun extractApiError(throwable: HttpException): Throwable {
        // Statuses 426 and 401 get fixed messages, and 400 goes through body parsing. Any other
        // status, such as 500, becomes Unknown with a generic message. Every branch passes the
        // HttpException along.
        return when (throwable.code()) {
            HTTP_ERROR_INVALID_PARAM -> NetworkError.ServerError.Unknown("Параметры не соответствуют текущей версии метода", throwable)
            HTTP_ERROR_NOT_CRED -> NetworkError.ServerError.Unknown("Идентификатор сессии устарел или некорректный", throwable)
            HTTP_ERROR_INVALID -> extractBadRequest(throwable)
            else -> NetworkError.ServerError.Unknown("Неизвестная ошибка", throwable)
        }
    }

    private fun extractBadRequest(throwable: HttpException): Throwable {
        // A null errorBody() or source() leaves apiError null. An IOException or JsonDataException
        // while reading also becomes null, so a malformed or wrongly shaped body does not throw
        // out of the converter.
        val apiError = throwable.response()?.errorBody()?.source()?.let {
            try {
                moshiErrorAdapter.fromJson(it)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
        }

        // Missing fields fall back to empty strings, and the code is trimmed, so a code made only
        // of whitespace counts as blank below.
        val errorCode = apiError?.error?.code?.trim() ?: ""
        val errorDescription = apiError?.error?.description ?: ""

        return (NetworkError.ServerError.BadRequest(errorCode, errorDescription, throwable))
                .let {
                    // For example, a body with code " E12 " and no description keeps
                    // BadRequest("E12", ""), while an empty or unreadable body falls back to
                    // Unknown.
                    if (it.errorCode.isNotBlank() || it.description.isNotBlank()) {
                        it
                    } else {
                        NetworkError.ServerError.Unknown("Неизвестная ошибка", throwable)
                    }
                }
    }
}

/**
 * These are the statuses matched in extractApiError; as top-level private constants they are
 * visible only in this file.
 */
private const val HTTP_ERROR_INVALID = 400
private const val HTTP_ERROR_NOT_CRED = 401
private const val HTTP_ERROR_INVALID_PARAM = 426
