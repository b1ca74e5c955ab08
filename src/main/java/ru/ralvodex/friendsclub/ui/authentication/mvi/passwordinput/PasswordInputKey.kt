/*
 * Screen key for password input, carrying the auth scenario and optional extra data; Parcelize
 * lets it be saved and restored, and it creates the controller.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthScenarioType

@Parcelize
class PasswordInputKey(
    val scenarioType: AuthScenarioType,
    val extraData: String?
) : ScreenKey() {

    override fun createController(): Controller = PasswordInputController()
}
