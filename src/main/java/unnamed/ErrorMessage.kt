/*
 * Defines a closed set of failures, split into server, client and transport cases, each with a
 * text message, a string code and an Android string resource id for display. Every case is a
 * java.io.IOException, so any handler catching IOException also receives them, and the sealed
 * parents let a when over ErrorMessage be checked for exhaustiveness. Each case is a data class,
 * so equality and toString come from its fields rather than Throwable identity.
 */
package unnamed

import com.galnedex.wallet.R
import com.galnedex.wallet.data.network.dto.responses.FormDraftResponse

/**
 * detailMessage goes to the IOException constructor while message overrides Throwable.message;
 * every subtype passes the same text for both, so the two agree.
 */
sealed class ErrorMessage(detailMessage: String, override val message: String, cause: Throwable? = null) :
    java.io.IOException(detailMessage, cause) {


    /**
     * displayMessageId and errorGroups are only constructor parameters, not properties; each case
     * exposes its own displayMessageId, and no Server case passes errorGroups, so all take the
     * default ErrorGroups().
     */
    sealed class Server(
        override val message: String,
        displayMessageId: Int,
        errorGroups: ErrorGroups = ErrorGroups(),
        cause: Throwable? = null
    ) : ErrorMessage(message, message, cause) {

        /**
         * BadServerResponse and InternalServerError have identical defaults, so they are told
         * apart by type, not content; cause is both a data property and handed up to Throwable.
         */
        data class BadServerResponse(
            val code: String = "",
            override val message: String = "Server returned invalid data",
            val displayMessageId: Int = R.string.error_server_bad_respose,
            override val cause: Throwable? = null
        ) : Server(message, displayMessageId, cause = cause)

        data class InternalServerError(
            val code: String = "",
            override val message: String = "Server returned invalid data",
            val displayMessageId: Int = R.string.error_server_bad_respose,
            override val cause: Throwable? = null
        ) : Server(message, displayMessageId, cause = cause)

        /**
         * Unlike the other server cases, code defaults to a fixed identifier and no cause can be
         * given, so Throwable.cause stays null.
         */
        data class LibraryVersionDeprecated(
            val code: String = "CriticalVersionForbidden",
            override val message: String = "Server returned invalid data",
            val displayMessageId: Int = R.string.error_server_bad_respose
        ) : Server(message, displayMessageId)
    }

    /**
     * Within this hierarchy the name shadows java.io.IOException; originalException is kept only
     * as a property while null is passed up as cause, so Throwable.cause does not expose it.
     */
    data class IOException(
        val code: String,
        override val message: String = "",
        val displayMessageId: Int = R.string.error_io_exception,
        val originalException: Exception? = null
    ) : ErrorMessage(message, message, null)

    data class Undefined(
        val code: String = "",
        override val message: String = "",
        val displayMessageId: Int = R.string.error_undefined
    ) : ErrorMessage(message, message, null)

    /**
     * Shares the display resource of IOException but requires originalException to be passed
     * explicitly, even if null.
     */
    data class NoInternetException(
        val code: String = "",
        override val message: String = "No connection to the server, check your internet connection",
        val displayMessageId: Int = R.string.error_io_exception,
        val originalException: Exception?
    ) : ErrorMessage(message, message, null)

    /**
     * Client cases never take a cause; each hands null to ErrorMessage.
     */
    sealed class Client(
        override val message: String,
        displayMessageId: Int,
        errorGroups: ErrorGroups = ErrorGroups()
    ) : ErrorMessage(message, message, null) {

        data class NoAppVersion(
            override val message: String = "Configure (appVersion) isn't set",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_configure_app_version
        ) : Client(message, displayMessageId)

        data class NoPlatform(
            override val message: String = "Configure (platform) isn't set",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_configure_platform
        ) : Client(message, displayMessageId)

        data class NoAccount(
            override val message: String = "No account for user",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_no_account
        ) : Client(message, displayMessageId)

        data class NotConfirmed(
            override val message: String = "User is not confirmed",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_unauthorized
        ) : Client(message, displayMessageId)

        data class NotAuthorized(
            override val message: String = "User isn't authorized",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_unauthorized
        ) : Client(message, displayMessageId)

        /**
         * message and code have no defaults here, and the FormDraftResponse travels with the error
         * so a handler can read the form data.
         */
        data class NotValidFormData(
            override val message: String,
            val code: String,
            val displayMessageId: Int = R.string.error_client_not_valid_form_data,
            val data: FormDraftResponse
        ) : Client(message, displayMessageId)

        /**
         * The only case that passes an explicit group, ErrorGroup.General, instead of the default
         * ErrorGroups().
         */
        data class Serialization(
            override val message: String = "",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_serialization
        ) : Client(message, displayMessageId, ErrorGroups(ErrorGroup.General))

        /**
         * displayMessageId defaults to 0 instead of an R.string id, so a caller wanting display
         * text must supply one.
         */
        data class Other(
            val code: String,
            override val message: String,
            val displayMessageId: Int = 0
        ) : Client(message, displayMessageId)

        data class AccessDenied(
            override val message: String = "Access is denied",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_access_denied
        ) : Client(message, displayMessageId)

        /**
         * Same defaults as NotAuthorized, message included, so the two differ only by type.
         */
        data class Authorization(
            override val message: String = "User isn't authorized",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_unauthorized
        ) : Client(message, displayMessageId)

        data class BadConfirmCode(
            override val message: String = "Bad phone confirmation",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_bad_phone_confirm
        ) : Client(message, displayMessageId)

        data class NoOtpCode(
            override val message: String = "No free OTP code",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_no_free_otp_code
        ) : Client(message, displayMessageId)

        data class NoBuyerId(
            override val message: String = "Configure (buyerId) isn't set",
            val code: String = "",
            val displayMessageId: Int = R.string.error_client_configure_buyer_id
        ) : Client(message, displayMessageId)
    }
}
