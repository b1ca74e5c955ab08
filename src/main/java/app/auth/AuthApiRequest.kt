/*
 * Builds one authentication network call from a phone number and a code, with kind choosing which
 * API method runs and which request model wraps the pair. It works as a two-argument function: the
 * first argument, the state, is never read, and the second is cast to the API object, so passing
 * anything else throws ClassCastException. The API call's return value is handed back unchanged as
 * Any, so the caller must know which response type each kind yields.
 */
package app.auth

import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.authentification.NewPasswordRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoveryConfirmationBySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.ResendPhoneConfirmSmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendPhoneConfirmationBySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendRegistrationPasswordRequestNM

/**
 * The kind is fixed at construction. Phone and code go into every request, whichever endpoint is
 * chosen.
 */
class AuthApiRequest(val phone: String, val code: String, val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(rawState: Any, rawApi: Any): Any {
        val api = rawApi as SparApi
        // Kinds 0 to 5 map to fixed endpoints. Any other value, including negative ones, falls
        // through to resending the phone confirmation SMS, so an unknown kind quietly becomes a
        // resend request.
        when (kind) {
            0 -> return api.sendNewPassword(
                NewPasswordRequestNM(
                    phone,
                    code
                )
            )
            1 -> return api.sendConfirmSmsLogin(
                SendConfirmSmsLoginRequestNM(
                    phone,
                    code
                )
            )
            2 -> return api.sendPasswordRecoveryConfirmationBySms(
                PasswordRecoveryConfirmationBySmsRequestNM(
                    phone,
                    code
                )
            )
            3 -> return api.sendRegistrationPassword(
                SendRegistrationPasswordRequestNM(
                    phone,
                    code
                )
            )
            4 -> return api.sendPhoneConfirmationBySms(
                SendPhoneConfirmationBySmsRequestNM(
                    phone,
                    code
                )
            )
            // PhoneCodeStep builds this kind, passing the user-entered code into the SMS phone
            // login request.
            5 -> return api.requestPhoneLoginBySms(
                PhoneLoginRequestNM(
                    phone,
                    code
                )
            )
            else -> return api.resendPhoneConfirmSms(ResendPhoneConfirmSmsRequestNM(
                phone,
                code
            ))
        }
    }
}
