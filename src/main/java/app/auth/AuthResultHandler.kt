/*
 * Applies the result of an authentication call to local storage, with one reaction per kind
 * number. Most kinds cast the incoming item to a specific response model and then save a temporary
 * token, clear it, or switch the session to an authorized or guest state before returning Unit. A
 * few kinds instead return a reactive source or the item itself for the caller to chain. The item
 * is cast without checks, so kind and item type must match or a ClassCastException is thrown.
 * RxCallbackAdapter routes its accept and apply calls here.
 */
package app.auth

import actionmapping.ActionMapper
import app.actions.DispatchAction
import io.reactivex.Completable
import ralveren.FunctionAdapter
import java.util.TimeZone
import java.util.UUID
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoveryConfirmationBySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneLoginResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PhoneRegistrationResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.ResendPhoneConfirmSmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendConfirmSmsLoginResponse
import ru.ralvodex.friendsclub.data.network.models.authentification.SendPhoneConfirmationBySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.SendRegistrationPasswordResponseNM
import ru.ralvodex.friendsclub.data.storage.persistence.TempTokenPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.authentication.LoginResult
import ru.ralvodex.friendsclub.domain.entities.authentication.NewPasswordResult
import ru.ralvodex.friendsclub.domain.entities.authentication.PasswordRecoveryConfirmationBySmsResult
import ru.ralvodex.friendsclub.domain.entities.authentication.RestorePasswordResult
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareUserSetting
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.repository.datamappers.requireField
import ru.ralvodex.friendsclub.repository.datamappers.timezone.toOffsetHoursString
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl

/**
 * The repository supplies every store and sub-repository touched here. The kind picks exactly one
 * branch on every invoke.
 */
class AuthResultHandler(val repository: AuthenticationRepositoryImpl, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(item: Any?): Any {
        when (kind) {
            // Kind 0 saves the value from a phone login response as the temporary token.
            0 -> {
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).saveToken((item as PhoneLoginResponseNM).value)
                return Unit
            }
            // onErrorComplete turns a failed clearing of the messaging token into plain
            // completion, so the chain goes on. Kinds 9 and 14 behave the same way.
            1 -> return (repository.launchRepository as LaunchRepositoryImpl).clearMessagingToken().onErrorComplete()
            2 -> {
                // The item is cast once to read Id. The smart cast then lets SessionId be read
                // without casting again.
                repository.sessionPersistence.updateAuthState(
                    AuthorizedState((item as SendConfirmSmsLoginResponse).Id, item.SessionId)
                )
                return Unit
            }
            3 -> {
                // Store the recovery token, then log in with a fresh random UUID
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).saveToken(
                    PasswordRecoveryConfirmationBySmsResult(
                        requireField(
                            (item as PasswordRecoveryConfirmationBySmsResponseNM).value,
                            "value (token)"
                        )
                    ).token
                )
                // Unlike the other token-saving branches, this one returns setNewPassword's result
                // rather than Unit. The token is saved first, before that call is made.
                return repository.setNewPassword(
                    UUID.randomUUID()
                        .toString()
                )
            }
            // Kind 4 moves the session to a guest state and drops the cached profile, so the
            // previous user's profile is not kept.
            4 -> {
                repository.sessionPersistence.updateAuthState(GuestState())
                repository.accountPersistence.cachedProfile = null
                return Unit
            }
            // Kinds 5 and 8 clear the temporary token before marking the session authorized, so no
            // temporary token remains once a session is stored.
            5 -> {
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).token = null
                repository.sessionPersistence.updateAuthState(
                    AuthorizedState((item as SendRegistrationPasswordResponseNM).Id, item.SessionId)
                )
                return Unit
            }
            6 -> {
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).saveToken((item as SendPhoneConfirmationBySmsResponseNM).value)
                return Unit
            }
            7 -> {
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).saveToken((item as PhoneRegistrationResponseNM).value)
                return Unit
            }
            8 -> {
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).token = null
                repository.sessionPersistence.updateAuthState(
                    AuthorizedState((item as NewPasswordResult).userId, item.sessionId)
                )
                return Unit
            }
            9 -> return (repository.launchRepository as LaunchRepositoryImpl).clearMessagingToken().onErrorComplete()
            10 -> {
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).saveToken((item as RestorePasswordResult).token)
                return Unit
            }
            // Kind 11 is the only branch that returns the item itself after storing the session,
            // so the LoginResult flows on to the next step.
            11 -> {
                repository.sessionPersistence.updateAuthState(
                    AuthorizedState((item as LoginResult).userId, item.sessionId)
                )
                return item
            }
            // Kind 12 requests middleware settings using the device's current time zone offset,
            // formatted by toOffsetHoursString. It maps the response through ActionMapper kind 17,
            // wrapped in FunctionAdapter kind 3.
            12 -> return (repository.middlewareRepository as MiddlewareRepositoryImpl).server.getSettings(
                TimeZone.getDefault()
                    .toOffsetHoursString()
            ).map(FunctionAdapter(ActionMapper(17), 3))
            // Completable.fromAction defers the push setting update, so DispatchAction runs only
            // when the returned Completable is subscribed.
            13 -> return Completable.fromAction(
                DispatchAction(
                    3,
                    repository.pushsettingRepository as PushsettingRepositoryImpl,
                    item as MiddlewareUserSetting
                )
            )
            14 -> return (repository.launchRepository as LaunchRepositoryImpl).clearMessagingToken().onErrorComplete()
            else -> {
                (repository.tempTokenPersistence as TempTokenPersistenceImpl).saveToken((item as ResendPhoneConfirmSmsResponseNM).value)
                return Unit
            }
        }
    }
}
