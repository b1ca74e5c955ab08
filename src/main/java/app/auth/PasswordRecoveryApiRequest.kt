/*
 * Builds one of two API calls from a phone value. Kind 0 requests a password recovery SMS and
 * ignores the state. Every other kind attaches a card to the authorized account: it uses the
 * session and contact ids from the state, and passes the phone string through getFullCardNumber to
 * form the card number.
 */
package app.auth

import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoverySmsRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.AttachCardRequestNM
import ru.ralvodex.friendsclub.domain.entities.getFullCardNumber
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState

class PasswordRecoveryApiRequest(val phone: String, val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(rawState: Any, rawApi: Any): Any {
        when (kind) {
            0 -> {
                val api = rawApi as SparApi
                return api.requestPasswordRecoverySms(
                    PasswordRecoverySmsRequestNM(phone)
                )
            }
            else -> {
                // A state that is not AuthorizedState throws ClassCastException here, before any
                // request is made.
                val state = rawState as AuthorizedState
                val api = rawApi as SparApi
                return api.attachCard(
                    AttachCardRequestNM(
                        state.sessionId,
                        state.contactId,
                        getFullCardNumber(
                            phone
                        )
                    )
                )
            }
        }
    }
}
