/*
 * Maps Retrofit failures to NetworkError like the other converters in this package, but decodes
 * HTTP error bodies as ApiErrorNetworkModel and turns known numeric errorCode values into specific
 * ServerError types. The decoder comes from the Retrofit instance passed in, so the result depends
 * on that instance's converter factories. If decoding gives null, the raw HttpException is
 * returned. Any model that decodes is mapped, even when its code matches none of the constants, in
 * which case it becomes Unknown.
 */
package ru.ralvodex.friendsclub.data.network.converters

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import okhttp3.Request
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit

import ru.ralvodex.friendsclub.data.network.models.ApiErrorNetworkModel
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError.ServerError

import timber.log.Timber

class SparErrorConverter : (Retrofit, Throwable, Request) -> Throwable {

    // TODO: do not forget to handle other error codes
    override operator fun invoke(retrofit: Retrofit, error: Throwable, request: Request): Throwable {
        Timber.d("${error.message} :: $request")
        return when (error) {
            is HttpException -> tryExtractApiError(retrofit, error)
            is SSLException -> NetworkError.ConnectivityError.SSLError(error)
            is ConnectException, is UnknownHostException -> NetworkError.ConnectivityError.NoConnection(error)
            is SocketTimeoutException -> NetworkError.ConnectivityError.TimeOut(error)
            else -> error
        }
    }

    private fun tryExtractApiError(retrofit: Retrofit, error: HttpException): Throwable {
        val networkErrorModel: ApiErrorNetworkModel? = convertToNetworkErrorModel(retrofit, error)
        // A null model means either an empty error body or an IOException while decoding, and in
        // both cases the caller gets the HTTP status through the original exception.
        return if (networkErrorModel == null) {
            Timber.e("failed to convert http exception to server error, returning an original one")
            error
        } else {
            val errorMessage = networkErrorModel.errorMessage
            // Two codes lead to PhoneAlreadyRegistered. For example, errorCode 101027 takes the
            // first branch, 101022 gives OtpCodeNotMatch, and 500 falls through to Unknown, each
            // carrying the server's message.
            when (networkErrorModel.errorCode) {
                PHONE_ALREADY_REGISTERED_ERROR_CODE, PHONE_ALREADY_REGISTERED_ERROR_CODE_2 ->
                    ServerError.PhoneAlreadyRegistered(errorMessage, error)
                OTP_CODE_NOT_MATCH_ERROR_CODE ->
                    ServerError.OtpCodeNotMatch(errorMessage, error)
                OTP_CODE_ALREADY_USED_ERROR_CODE ->
                    ServerError.OtpCodeAlreadyUsed(errorMessage, error)
                else ->
                    ServerError.Unknown(errorMessage, error)
            }
        }
    }

    private fun convertToNetworkErrorModel(retrofit: Retrofit, error: HttpException): ApiErrorNetworkModel? {
        // As in RProcErrorConverter, the converter is looked up on every failure, from the
        // Retrofit instance that made the call.
        val errorBodyConverter: Converter<ResponseBody, ApiErrorNetworkModel> =
                retrofit.responseBodyConverter(ApiErrorNetworkModel::class.java, arrayOfNulls<Annotation>(0))
        // Only IOException is caught, so a body that fails in another way lets its exception
        // escape invoke.
        return try {
            val responseBody = error.response()?.errorBody()
            responseBody?.let { errorBodyConverter.convert(it) }
        } catch (exception: IOException) {
            // failed to convert to known error schemas
            null
        }
    }
}

/**
 * These are the numeric codes compared with ApiErrorNetworkModel.errorCode in tryExtractApiError;
 * they are private to this file, and both PHONE_ALREADY_REGISTERED values map to the same error
 * type.
 */
private const val PHONE_ALREADY_REGISTERED_ERROR_CODE = 100966
private const val PHONE_ALREADY_REGISTERED_ERROR_CODE_2 = 101027

private const val OTP_CODE_NOT_MATCH_ERROR_CODE = 101022

private const val OTP_CODE_ALREADY_USED_ERROR_CODE = 101082
