/*
 * Declares the registration commands (confirm an SMS code for signup or login, resend the SMS, set
 * a password) as calls that return nothing, and exposes each command's progress, plus the phone
 * number, as RxJava Observables.
 */
package ru.ralvodex.friendsclub.domain.authentication.registration

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

interface RegistrationModel {

    fun confirmPhoneBySms(code: String)
    fun confirmPhoneLoginBySms(code: String)
    fun resendPhoneConfirmSms()
    fun setPassword(password: String)

    fun observePhone(): Observable<String>

    fun observeConfirmPhoneBySmsState(): Observable<LceStateGeneric<*, *>>
    fun observeConfirmPhoneLoginBySmsState(): Observable<LceStateGeneric<*, *>>
    fun observeSetPasswordState(): Observable<LceStateGeneric<*, *>>
    fun observeResendPhoneConfirmSmsState(): Observable<LceStateGeneric<*, *>>
}
