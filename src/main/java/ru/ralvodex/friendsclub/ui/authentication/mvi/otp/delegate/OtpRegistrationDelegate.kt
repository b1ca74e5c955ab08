/*
 * Adapts the registration model to the OTP delegate interface. Members it shares with the model
 * are forwarded, and the password recovery members are rerouted to the model's phone confirmation
 * calls.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import javax.inject.Inject

class OtpRegistrationDelegate @Inject constructor(
    private val model: RegistrationModel
) : OtpPresenterDelegate, RegistrationModel by model {

  override fun nextRoute(): SparRoute {
    // The route always carries this fixed path string, unlike the recovery delegate, which makes a
    // random token.
    return SparRoute.RegistrationPasswordInput("/auth/registration/password/input")
  }

  // Registration confirms the phone itself, so the password recovery members map onto the
  // phone confirmation of the model.
  override fun observeConfirmationTempPasswordBySmsState(): Observable<LceStateGeneric<*, *>> =
    model.observeConfirmPhoneBySmsState()

  /**
   * The model's phone stream serves as the code-sent event stream.
   */
  override fun observeCodeSentEvents(): Observable<String> = model.observePhone()

  /**
   * Resend state comes from the phone confirmation resend, matching resendPasswordRecoverySms
   * below.
   */
  override fun observePasswordRecoverySmsState(): Observable<LceStateGeneric<*, *>> =
    model.observeResendPhoneConfirmSmsState()

  override fun confirmTempPasswordBySms(code: String) = model.confirmPhoneBySms(code)

  override fun resendPasswordRecoverySms() = model.resendPhoneConfirmSms()

}
