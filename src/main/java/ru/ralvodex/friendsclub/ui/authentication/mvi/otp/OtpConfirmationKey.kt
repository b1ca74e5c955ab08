/*
 * Parcelable screen key that carries the authentication scenario and builds the OTP controller,
 * whose scope bindings read that scenario.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthScenarioType

@Parcelize
class OtpConfirmationKey(val authScenarioType: AuthScenarioType) : ScreenKey() {

  override fun createController(): Controller = OtpConfirmationController()
}
