/*
 * Describes what the OTP screen needs from each flow. This covers the next route to open, LCE
 * state streams for confirming and resending SMS codes, a stream of code-sent events, and commands
 * that submit or resend a code.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.routing.SparRoute

interface OtpPresenterDelegate {
  fun nextRoute(): SparRoute
  fun observeConfirmPhoneLoginBySmsState(): Observable<out LceStateGeneric<*, *>>
  fun observeConfirmationTempPasswordBySmsState(): Observable<out LceStateGeneric<*, *>>
  fun confirmPhoneLoginBySms(code: String)
  fun observeCodeSentEvents(): Observable<String>
  fun observePasswordRecoverySmsState(): Observable<out LceStateGeneric<*, *>>
  fun confirmTempPasswordBySms(code: String)
  fun resendPasswordRecoverySms()
}
