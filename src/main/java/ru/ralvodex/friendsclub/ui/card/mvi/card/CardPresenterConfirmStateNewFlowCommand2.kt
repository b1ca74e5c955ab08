package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.openSparRoute
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.wallet.RequiredScreen
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.ui.core.common.toUiSnack
import ru.ralvodex.friendsclub.ui.core.utils.showOptionsDialog
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class CardPresenterConfirmStateNewFlowCommand2(
  val state: ConfirmStateNewFlow,
  val presenter: CardPresenter
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    // The code is confirmed, so the sign-in's screens (the agreement, the code) leave the back
    // stack: the PIN entry and the wallet open over the tabs, and leaving the wallet goes there.
    (presenter.router as ConductorAppRouter).popTo(SparRoute.AuthorizedTabs).invoke()
    state.snacks?.filterIsInstance<Snack>()?.let {
      // Snacks are shown on the top controller of the backstack
      val conductorRouter = (presenter.snackRenderer.appRouter as ConductorAppRouter).conductorRouter
      // This needs a ConductorAppRouter and a non-empty backstack. Otherwise the cast or last()
      // throws.
      val controller = conductorRouter.backstack.last().controller
      controller.showOptionsDialog(it.map { snack -> snack.toUiSnack() }, null) { snack ->
        // A tapped snack opens its link the way wallet banner links are opened.
        snack.onClick?.let { (_, link) -> presenter.deeplinksModel.openDeeplink(link) }
      }
      // The snacks are shown even for an empty list. Only non-empty lists are reported as shown.
      if (it.isNotEmpty()) {
        presenter.walletSettingsModel.markSnacksShown(it)
      }
    }

    if (state.pinExistsState == -1) {
      // An empty requiredScreens list falls through to KDAccount.
      val buttonRoute = when (state.requiredScreens.firstOrNull()) {
        RequiredScreen.NEED_SUI -> SparRoute.KDUpRead(state.params)
        RequiredScreen.NEED_BANK_LINK -> SparRoute.KDBindAccountPromo
        else -> SparRoute.KDAccount
      }
      val biometricCase = BiometricCase.SWITCH_ON
      presenter.biometricRouteRelay.accept(buttonRoute)
      presenter.biometricOpenRelay.accept(
        biometricCase to RouteContext(presenter.scopeName))
      return null
    }
    // Any other pinExistsState opens KDAccount directly and skips the biometric story.
    presenter.router
      .openSparRoute(SparRoute.KDAccount)
      .invoke()
    return null
  }
}
