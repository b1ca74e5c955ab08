/*
 * Runs one step of the phone-code flow on the previous step's output. Kind 0 and every unlisted
 * kind pass the phone and the registration response's value to the code utility's generateCode.
 * Kind 1 takes the item as the entered code and issues the SMS phone login through AuthApiRequest
 * kind 5, run against any auth state.
 */
package app.auth

import ru.ralvodex.friendsclub.repository.authentication.CodeUtilImpl
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationResponseNM
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.data.network.api.SparApi
import io.reactivex.Single

class PhoneCodeStep(val repository: AuthenticationRepositoryImpl, val phone: String, val kind: Int) : Function1<Any, Any> {
    override fun invoke(item: Any): Any {
        when (kind) {
            0 -> return (repository.codeUtil as CodeUtilImpl).generateCode(phone, (item as PhoneRegistrationResponseNM).value)
            // The unchecked cast lets AuthApiRequest, whose parameters are all typed Any, be
            // passed where anyState expects a typed function. AuthApiRequest still casts the API
            // argument itself at runtime.
            1 -> return repository.api.anyState(
                AuthApiRequest(
                    code = item as String,
                    kind = 5,
                    phone = phone
                ) as (AuthState, SparApi) -> Single<Any>
            )
            else -> return (repository.codeUtil as CodeUtilImpl).generateCode(phone, (item as PhoneRegistrationResponseNM).value)
        }
    }
}
