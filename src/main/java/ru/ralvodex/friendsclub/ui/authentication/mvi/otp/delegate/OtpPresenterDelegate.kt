package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import io.reactivex.Observable
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Implemented by the registration and password-recovery delegates, which get the remaining members
 * from their model through Kotlin delegation.
 */
interface OtpPresenterDelegate {
  fun nextRoute(): SparRoute
  fun observeConfirmPhoneLoginBySmsState(): Observable<*>
  fun observeConfirmationTempPasswordBySmsState(): Observable<*>
  fun confirmPhoneLoginBySms(code: String)
  fun observeCodeSentEvents(): Observable<*>
  fun observePasswordRecoverySmsState(): Observable<*>
  fun confirmTempPasswordBySms(code: String)
  fun resendPasswordRecoverySms()
}
