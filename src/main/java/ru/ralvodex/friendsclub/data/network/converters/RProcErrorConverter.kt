/*
 * Maps Retrofit call failures to NetworkError with the same transport cases as the other
 * converters in this package. For an HTTP error of any status, it asks the Retrofit instance for a
 * converter to WalletApiErrorNetworkModel and reads the error body through it. A parsed error that
 * has a code becomes ServerError.Unknown carrying the server's description. When parsing fails or
 * gives no code, the original HttpException is returned, so callers still see the status.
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

import ru.ralvodex.friendsclub.data.network.models.WalletApiErrorNetworkModel
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError

import timber.log.Timber

class RProcErrorConverter : (Retrofit, Throwable, Request) -> Throwable {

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
        val networkErrorModel: WalletApiErrorNetworkModel? = convertToNetworkErrorModel(retrofit, error)
        // Only the presence of the code decides the outcome; its value is never checked, so a body
        // with a code and no description gives Unknown with the message "failed".
        val errorCode = networkErrorModel?.error?.code
        return if (errorCode == null) {
            Timber.e("failed to convert http exception to server error, returning an original one")
            error
        } else {
            // The !! operators cannot fail here, because a non-null errorCode means
            // networkErrorModel and its error are both non-null.
            val errorMessage = networkErrorModel!!.error!!.description ?: "failed"
            NetworkError.ServerError.Unknown(errorMessage, error)
        }
    }

    private fun convertToNetworkErrorModel(retrofit: Retrofit, error: HttpException): WalletApiErrorNetworkModel? {
        // This uses whichever converter the Retrofit instance has registered for the type, with no
        // annotations. The converter is looked up on every failure, and if no factory handles the
        // type, Retrofit throws IllegalArgumentException out of invoke.
        val errorBodyConverter: Converter<ResponseBody, WalletApiErrorNetworkModel> =
                retrofit.responseBodyConverter(WalletApiErrorNetworkModel::class.java, arrayOfNulls<Annotation>(0))
        // A null error body gives null, and only an IOException from convert is caught.
        return try {
            val responseBody = error.response()?.errorBody()
            responseBody?.let { errorBodyConverter.convert(it) }
        } catch (exception: IOException) {
            // failed to convert to known error schemas
            null
        }
    }
}
