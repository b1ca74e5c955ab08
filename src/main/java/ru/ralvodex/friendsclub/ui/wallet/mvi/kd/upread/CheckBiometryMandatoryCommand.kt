package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class CheckBiometryMandatoryCommand(
    private val presenter: UpReadPresenter,
    private val action: ScreenAction.CheckBiometryMandatory
) : Command {
    override fun invoke(): ScreenAction? {
        // switchTo only builds the route action, and the trailing call runs it within this
        // screen's scope name.
        presenter.router.switchTo(
            route = SparRoute.KDBiometry(BiometricCase.SWITCH_ON),
            context = RouteContext(
                scopeName = presenter.params.scopeName
            )
        )()
        // The action's route reaches the state relay only after the switch has run.
        presenter.stateRelay.accept(action.route)
        return null
    }
}
