package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import kotlin.Pair
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class WalletPresenterProcessCheckBankLinkageStatusCommand(
    private val presenter: WalletPresenter,
    private val action: ScreenAction.CheckBankLinkageStatus
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.apply {
            // Reset the pending binding request
            bankBindingModel.saveBindingBank(-1, "", false, null, null)
            // The pair -1 with a 0L expiry is the reset value. The canceled command does the same
            // without navigation.
            requestCounter.set(-1)
            actionSubject.onNext(Pair(-1, 0L))
            // The account is asked again past the SDK's cache, so the home shows the bank just linked.
            walletModel.refreshSubject(forceUpdate = true, initial = false)
            // navigateTo only builds the action; invoke runs it.
            router.push(SparRoute.KDBindAccountSuccess(action.linkage.finalStoryId)).invoke()
        }
        return null
    }
}
