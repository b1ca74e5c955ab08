package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

internal class StartOfBankBindingCommand(
    private val presenter: AccountBindingPresenter,
    private val action: ScreenAction.StartOfBankBinding
) : () -> ScreenAction? {

    /**
     * The router must be a ConductorAppRouter or the cast throws ClassCastException. The bank is
     * stored before navigation runs, and the result of navigate is invoked at once.
     */
    override fun invoke(): ScreenAction? {
        presenter.bankBindingModel.saveBindingBank(action.bank.id, action.bank.name, true, null, null)
        (presenter.router as ConductorAppRouter).openRoute(SparRoute.KDAccount, StartOfBankBindingFilter).invoke()
        return null
    }
}
