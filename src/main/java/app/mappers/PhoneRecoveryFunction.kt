/*
 * Turns a phone number into a password-recovery request made through the model's repository. Kind
 * 0 builds the Rx chain inline and converts it with completableToLceState. Any other kind hands
 * the phone number straight to the repository's requestPasswordRecoverySms.
 */
package app.mappers

import app.auth.AuthResultHandler
import app.auth.PasswordRecoveryApiRequest
import app.mapping2.ResultMapper
import app.mapping2.RxCallbackAdapter
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModelImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.data.network.api.SparApi
import io.reactivex.Single

class PhoneRecoveryFunction(private val model: PasswordRecoveryModelImpl, private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any?{
        // A null or non-String input throws at this cast, before any request is built.
        val phone = p1 as String
        // Every kind except 0 takes the delegating branch, including negative kinds.
        return when(kind) {
            // The repository is cast to the concrete implementation to reach api and
            // requestPasswordRecoverySms.
            0 -> (model.repository as AuthenticationRepositoryImpl).let {repository ->
                val completable = CompletableFromSingle(SingleDoOnSuccess(SingleMap(repository.api.anyState(PasswordRecoveryApiRequest(phone, 0) as (AuthState, SparApi) -> Single<Any>), RxCallbackAdapter(ResultMapper(15), 25)), RxCallbackAdapter(AuthResultHandler(repository, 10), 26)))
                // ActionMapper(0) is handed to completableToLceState through an unchecked
                // function-type cast.
                completable.completableToLceState(ActionMapper(0) as (LceState<Unit>) -> Any)
            }
            else -> (model.repository as AuthenticationRepositoryImpl).requestPasswordRecoverySms(phone)
        }
    }
}
