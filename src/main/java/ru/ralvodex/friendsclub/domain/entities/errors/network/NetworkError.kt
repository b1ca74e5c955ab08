/*
 * Sorts network failures into a sealed hierarchy of unchecked exceptions, so a when over them can
 * be exhaustive. Connectivity cases wrap the underlying throwable and reuse its message. Server
 * cases carry a status message that also becomes the exception message, plus an optional cause.
 */
package ru.ralvodex.friendsclub.domain.entities.errors.network

sealed class NetworkError(message: String?, cause: Throwable?) : RuntimeException(message, cause) {

    sealed class ConnectivityError(
        message: String?,
        cause: Throwable?
    ) : NetworkError(message, cause) {
        /**
         * The message is copied from the cause, so it is null when the cause has none.
         */
        class NoConnection(cause: Throwable) : ConnectivityError(cause.message, cause)
        class TimeOut(cause: Throwable) : ConnectivityError(cause.message, cause)
        class SSLError(cause: Throwable) : ConnectivityError(cause.message, cause)
    }

    sealed class ServerError(
        val statusMessage: String,
        val causeException: Throwable?
    ) : NetworkError(statusMessage, causeException) {
        /**
         * The description, not errorCode, is passed up as the exception message; errorCode is kept
         * only as a property.
         */
        class BadRequest(
            val errorCode: String,
            val description: String,
            causeException: Throwable?
        ) : ServerError(description, causeException)

        class PhoneAlreadyRegistered(statusMessage: String, causeException: Throwable?) :
            ServerError(statusMessage, causeException)

        class Unknown(statusMessage: String, causeException: Throwable?) :
            ServerError(statusMessage, causeException)

        class OtpCodeNotMatch(statusMessage: String, causeException: Throwable?) :
            ServerError(statusMessage, causeException)

        class OtpCodeAlreadyUsed(statusMessage: String, causeException: Throwable?) :
            ServerError(statusMessage, causeException)
    }
}
