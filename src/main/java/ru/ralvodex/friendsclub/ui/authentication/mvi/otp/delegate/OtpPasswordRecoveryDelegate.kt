/*
 * Adapts the password recovery model to the OTP delegate interface: members not overridden here
 * are forwarded to the model, and only the next route is chosen here.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import java.util.UUID
import javax.inject.Inject

class OtpPasswordRecoveryDelegate @Inject constructor(
  private val model: PasswordRecoveryModel
) : OtpPresenterDelegate, PasswordRecoveryModel by model {
  override fun nextRoute(): SparRoute {
    // A new random token is made on each call, so two calls give routes with different tokens.
    val token = UUID.randomUUID().toString()
    return SparRoute.PasswordRecovery(token)
  }
}
