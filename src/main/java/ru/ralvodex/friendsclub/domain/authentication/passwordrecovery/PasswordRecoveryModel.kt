/*
 * Declares the password recovery flow as pairs of calls: each command starts one operation and
 * returns nothing, and its matching observe method streams that operation's LceStateGeneric
 * states.
 */
package ru.ralvodex.friendsclub.domain.authentication.passwordrecovery

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

interface PasswordRecoveryModel {
    /**
     * Has no matching command; in the implementation it returns the phone relay that both SMS
     * recovery requests read their phone from.
     */
    fun observeCodeSentEvents(): Observable<String>

    fun confirmPhoneLoginBySms(code: String)
    fun observeConfirmPhoneLoginBySmsState(): Observable<LceStateGeneric<Unit, *>>

    fun requestPasswordRecoverySms()
    fun observePasswordRecoverySmsState(): Observable<LceStateGeneric<Unit, *>>

    fun resendPasswordRecoverySms()
    fun observeResendPasswordRecoverySmsState(): Observable<LceStateGeneric<Unit, *>>

    fun confirmTempPasswordBySms(code: String)
    fun observeConfirmationTempPasswordBySmsState(): Observable<LceStateGeneric<Unit, *>>

    fun setNewPassword(password: String)
    fun observeSetNewPasswordState(): Observable<LceStateGeneric<Unit, *>>
}
