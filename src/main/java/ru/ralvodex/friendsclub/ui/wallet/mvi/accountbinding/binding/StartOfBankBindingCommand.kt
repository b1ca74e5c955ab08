package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult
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
        // The link the bank was asked for is kept with its expiry, so the wallet's home can ask its status.
        val link = (action.state.content as BankAccountLinkageResult).link
        presenter.bankBindingModel.saveBindingBank(action.bank.id, action.bank.name, true, link?.id,
            link?.let { System.currentTimeMillis() + it.expireTimeout * 1000L })
        (presenter.router as ConductorAppRouter).openRoute(SparRoute.KDAccount, StartOfBankBindingFilter).invoke()
        return null
    }
}
