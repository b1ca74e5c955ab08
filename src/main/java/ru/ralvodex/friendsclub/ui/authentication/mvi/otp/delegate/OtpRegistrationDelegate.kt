package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import javax.inject.Inject

class OtpRegistrationDelegate @Inject constructor(
    private val model: RegistrationModel
) : OtpPresenterDelegate, RegistrationModel by model {

  /**
   * Unlike password recovery, this route is fixed: it passes a constant path, not a generated
   * token.
   */
  override fun nextRoute(): SparRoute {
    return SparRoute.RegistrationPasswordInput("/auth/registration/password/input")
  }

}
