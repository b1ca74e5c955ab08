package ru.ralvodex.friendsclub.domain.authentication.login

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * The states of the phone login flow, each one as its own stream.
 */
interface LoginModel {
    fun scheduleRequest(request: LoginModelImpl.Request)
    val phoneUniqueCheckState: Observable<LceStateGeneric<Boolean, Throwable>>
    val phoneLoginBySmsState: Observable<LceStateGeneric<Unit, Throwable>>
    val authenticationState: Observable<LceStateGeneric<Unit, Throwable>>
}
