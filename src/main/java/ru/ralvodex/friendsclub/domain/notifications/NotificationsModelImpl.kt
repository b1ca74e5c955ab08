/*
 * Runs three fire-and-forget notification syncs and tracks each one's progress as a separate LCE
 * state. act turns a Request into an Observable of Actions, each wrapping an LceStateGeneric from
 * completableToLceState. reduce copies that state into the matching State field and leaves the
 * other two untouched. The requests reach past the repository interfaces to their implementations'
 * fields: the token store, the authorized API gate and the middleware server. The requests share
 * no state, so they may be issued in any order.
 */
package ru.ralvodex.friendsclub.domain.notifications

import io.reactivex.Observable
import java.util.TimeZone
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.SendTimeRequestNM
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistenceImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareUserSetting
import ru.ralvodex.friendsclub.repository.datamappers.timezone.toOffsetHoursString
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl
import ru.ralvodex.friendsclub.repository.notifications.NotificationsRepository
import ru.ralvodex.friendsclub.repository.notifications.NotificationsRepositoryImpl
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl
import ru.ralvodex.friendsclub.repository.pushsetting.formatTime

class NotificationsModelImpl @Inject constructor(
        val notificationsRepository: NotificationsRepository,
        val pushsettingRepository: PushsettingRepository,
        schedulers: AppSchedulers
) : ReactiveModel<NotificationsModelImpl.State, NotificationsModelImpl.Request, NotificationsModelImpl.Action>(
        State(null, null, null), schedulers
), NotificationsModel {

    /**
     * Each Action replaces exactly one field, so a push-token update never clears the send-time or
     * push-setting progress.
     */
    override fun reduce(previousState: State, action: Action): State {
        return when (action) {
            is Action.UpdateSendPushTokenState -> previousState.copy(sendTokenState = action.state)
            is Action.UpdateSendTimeState -> previousState.copy(sendTimeState = action.state)
            is Action.UpdateSendPushSettingState -> previousState.copy(sendPushSettingState = action.state)
        }
    }

    /**
     * The current state is not read; every request starts its network work anew and reports its
     * progress through its own Action type.
     */
    override fun act(request: Request, state: State): Observable<out Action> {
        return when(request) {
            is Request.SendPushToken -> {
                // The stored token is read first and then sent. Because onErrorComplete turns a
                // failure in either step into completion, this request's LCE state always ends in
                // completion rather than error.
                val repository = notificationsRepository as NotificationsRepositoryImpl
                (repository.firebaseTokenPersistence as TokenPersistenceImpl).getToken()
                        .flatMapCompletable { token -> repository.sendPushToken(token) }
                        .onErrorComplete()
                        .completableToLceState { Action.UpdateSendPushTokenState(it) }
            }
            is Request.SendAuthTime -> (notificationsRepository as NotificationsRepositoryImpl).sparApiGate
                    .onlyAuthorized { authState, api ->
                        api.sendTime(SendTimeRequestNM(authState.sessionId, authState.contactId, SendTimeRequestNM.ExtendedAttributeNM()))
                    }
                    .ignoreElement()
                    .completableToLceState { Action.UpdateSendTimeState(it) }
            is Request.SendPushSetting -> {
                // The persisted quiet-hours start and end, the enabled flag and the device's
                // default time zone offset are gathered into one setting object before sending.
                val repository = pushsettingRepository as PushsettingRepositoryImpl
                val pushPersistence = repository.pushPersistence as PushPersistenceImpl
                val setting = MiddlewareUserSetting(
                        formatTime(pushPersistence.sleepStart),
                        formatTime(pushPersistence.sleepEnd),
                        pushPersistence.isNotificationsEnabled,
                        TimeZone.getDefault().toOffsetHoursString()
                )
                val middlewareRepository = repository.middlewareRepository as MiddlewareRepositoryImpl
                // withToken supplies the middleware token for the setting call. The enabled flag
                // is sent as an integer, true becoming 1 and false 0. markSettingSynced runs only
                // when the call completes, so a failed send leaves the setting marked unsynced.
                middlewareRepository.withToken { token: String ->
                    middlewareRepository.server.setting(
                        MiddlewareUserSettingRequestNM(
                            token,
                            setting.sleepStart,
                            setting.sleepEnd,
                            if (setting.allowNotifications) 1 else 0,
                            setting.timeZone
                        )
                    )
                }
                        .doOnComplete { repository.markSettingSynced() }
                        .completableToLceState { Action.UpdateSendPushSettingState(it) }
            }
        }
    }

    /**
     * Requests carry no data; each one reads what it needs from the repositories at the time it is
     * handled.
     */
    sealed class Request {
        object SendPushToken : Request()
        object SendAuthTime : Request()
        object SendPushSetting : Request()
    }

    /**
     * Each Action holds the progress of one request, with its type parameters erased to wildcards.
     */
    sealed class Action {
        data class UpdateSendPushTokenState(val state: LceStateGeneric<*, *>) : Action()
        data class UpdateSendTimeState(val state: LceStateGeneric<*, *>) : Action()
        data class UpdateSendPushSettingState(val state: LceStateGeneric<*, *>) : Action()
    }

    /**
     * Null in a field means that request has not yet run, which is what the initial State(null,
     * null, null) holds for all three.
     */
    data class State(
            val sendTokenState: LceStateGeneric<*, *>?,
            val sendTimeState: LceStateGeneric<*, *>?,
            val sendPushSettingState: LceStateGeneric<*, *>?
    )
}
