/*
 * Turns each wallet-tab screen action into the next view state plus an optional deferred step. Tab
 * selection logs an analytics event and switches the tab. QR updates only change the button state.
 * Deeplinks choose a tab and may clear the pending deeplink or push or pop routes. Everything it
 * touches is reached through the presenter's analytics service, deeplinks model and router. The
 * reducer holds no state of its own.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import ru.ralvodex.friendsclub.domain.entities.Deeplink.CardLink
import ru.ralvodex.friendsclub.domain.entities.WalletTab
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.parseParameters

/**
 * Holds the presenter only to reach its services. All view state comes in through reduce's
 * arguments.
 */
class ActionsReducer(val presenter: WalletTabPresenter) {

    /**
     * Returns the new state paired with either null or a lambda. Every lambda built here performs
     * navigation and then returns null, so no follow-up action is produced.
     */
    fun reduce(
        currentViewState: WalletTabsScreen.ViewState,
        action: ScreenAction
    ): Pair<WalletTabsScreen.ViewState, (() -> ScreenAction?)?> {
        return when (action) {
            is OpenTab -> {
                // This when over WalletTab lists every case with no else, so adding a tab type
                // forces a new analytics mapping here. History is matched with "is" because it
                // carries parameters.
                val event = when (action.selectedTab) {
                    WalletTab.Main -> Event.EVENT_KD_PAY_TAP_KDPAY_TAB_BAR_KDPAY
                    is WalletTab.History -> Event.EVENT_KD_PAY_TAP_KDPAY_TAB_BAR_HISTORY
                    WalletTab.Pay -> Event.EVENT_KD_PAY_TOOL_BAR_CARD_TAP
                    WalletTab.Operations -> Event.EVENT_KD_PAY_TAP_KDPAY_TAB_BAR_OPERATION
                    WalletTab.Settings -> Event.EVENT_KD_PAY_TAP_KDPAY_TAB_BAR_PROFILE
                }
                presenter.analyticsService.logEventWithoutProperties(event)
                // The QR button state is left unchanged here; it is updated only by
                // UpdateQrTabState.
                currentViewState.copy(selectedTab = action.selectedTab) to null
            }
            is UpdateQrTabState -> {
                // Pay maps to SCANNING and every other tab to DEFAULT. This is the same rule
                // initialState uses.
                val updatedState = currentViewState.copy(
                    qrTabButtonState = when (action.selectedTab) {
                        is WalletTab.Pay -> WalletTabsScreen.QrTabButtonState.SCANNING
                        else -> WalletTabsScreen.QrTabButtonState.DEFAULT
                    }
                )
                updatedState to null
            }
            is DeeplinkEvent -> {
                // The deeplink is bound to a variable so that the smart-cast branches can read its
                // parameters.
                when (val deeplink = action.link.deeplink) {
                    is CardLink.Wallet.Root -> {
                        // Clearing the stored deeplink marks it as handled. Branches that skip
                        // this call leave it in the deeplinks model.
                        presenter.deeplinksModel.resetDeeplink()
                        currentViewState.copy(selectedTab = WalletTab.Main) to null
                    }
                    is CardLink.Wallet.Operations -> {
                        presenter.deeplinksModel.resetDeeplink()
                        // The deeplink parameters are passed into the History tab unparsed.
                        val tab = WalletTab.History(deeplink.parameters)
                        currentViewState.copy(selectedTab = tab) to null
                    }
                    is CardLink.Wallet.SuiNew,
                    is CardLink.Wallet.BackdropWallet.SuiProcessing,
                    is CardLink.Wallet.BackdropWallet.SuiInvalid,
                    is CardLink.Wallet.Stories -> {
                        // These links only select the Main tab. The pending deeplink is not reset
                        // here.
                        currentViewState.copy(selectedTab = WalletTab.Main) to null
                    }
                    is CardLink.Wallet.Referral,
                    is CardLink.Wallet.BadReferral -> {
                        currentViewState.copy(selectedTab = WalletTab.Main) to null
                    }
                    is CardLink.Wallet.Referrer -> {
                        presenter.deeplinksModel.resetDeeplink()
                        // The state is returned unchanged; the only effect is clearing the
                        // deeplink.
                        currentViewState to null
                    }
                    is CardLink.Wallet.FAQ -> {
                        presenter.deeplinksModel.resetDeeplink()
                        // The id is null when the parameter is missing or not a whole number, for
                        // example "abc". That null is passed to the route.
                        val id = deeplink.parameters.parseParameters()["id"]?.toIntOrNull()
                        val state = currentViewState.copy(
                            selectedTab = WalletTab.Settings
                        )
                        // push is called while reducing. The value it returns is only invoked
                        // later, inside the lambda, when the caller runs the deferred step.
                        val openAccountInformation = presenter.router.push(SparRoute.KDAccountInformation(id))
                        state to {
                            openAccountInformation()
                            null
                        }
                    }
                    is CardLink.Wallet.AccountLink -> {
                        presenter.deeplinksModel.resetDeeplink()
                        // The tab stays the same; the bind-account route is pushed through the
                        // deferred step.
                        val openBindAccount = presenter.router.push(SparRoute.KDBindAccount)
                        currentViewState to {
                            openBindAccount()
                            null
                        }
                    }
                    else -> {
                        // Any other deeplink pops to the root route. The deeplink is not reset
                        // here. Only a bound reference is taken now; the pop happens when the
                        // lambda runs.
                        val popToRoot = presenter.router::popToRoot
                        currentViewState to {
                            popToRoot()
                            null
                        }
                    }
                }
            }
        }
    }
}
