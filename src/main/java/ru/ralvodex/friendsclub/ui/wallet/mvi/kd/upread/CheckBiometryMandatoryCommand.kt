package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.ui.mvi.core.Command

import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class CheckBiometryMandatoryCommand(
    private val presenter: UpReadPresenter,
    private val action: ScreenAction.CheckBiometryMandatory
): Command<ScreenAction> {
    override fun invoke(): ScreenAction? {
        // push only builds the route action, and the trailing call runs it with this screen's
        // scope as the parent scope.
        presenter.router.push(
            route = SparRoute.KDBiometry(BiometricCase.SWITCH_ON),
            context = RouteContext(
                parentScopeName = presenter.params.scopeName
            )
        )()
        // The action's route reaches the state relay only after the switch has run.
        presenter.stateRelay.accept(action.route)
        return null
    }
}
