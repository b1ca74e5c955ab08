package ru.ralvodex.friendsclub.domain.wallet.interceptor

import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel

/**
 * Implements BankBindingModel by forwarding every call to the "bank_binding" model. It extends
 * BaseInterceptor for the main-thread helper and logout routing.
 */
class BankBindingInterceptor @Inject constructor(
        appSchedulers: AppSchedulers,
        deeplinksModel: DeeplinksModel,
        router: Router<Route, RouteContext>,
        @Named("wallet") walletModel: WalletModel,
        @Named("bank_binding") val bankBindingModel: BankBindingModel
) : BaseInterceptor(appSchedulers, walletModel, deeplinksModel, router), BankBindingModel {
    /**
     * Only some streams move to the main-thread scheduler. observeBankUpdates and observeBankLinks
     * keep whatever scheduler the underlying model emits on.
     */
    override fun getFundingInfo() = bankBindingModel.getFundingInfo().observeOnAppSchedulers()

    override fun observeBindingState() = bankBindingModel.observeBindingState()
            .observeOnAppSchedulers()

    override fun observeBankUpdates() = bankBindingModel.observeBankUpdates()

    /**
     * A null type is passed through unchanged.
     */
    override fun setBankLinkType(type: BankLinkType?) {
        bankBindingModel.setBankLinkType(type)
    }

    override fun linkBank(bankId: Int, bankLinkType: BankLinkType, phoneNumber: String?) {
        return bankBindingModel.linkBank(bankId, bankLinkType, phoneNumber)
    }

    override fun observeBankLinks() = bankBindingModel.observeBankLinks()

    override fun selectBankLink(bankId: Int, bankLinkType: BankLinkType)
            = bankBindingModel.selectBankLink(bankId, bankLinkType)

    override fun confirmBankLink(bankId: Int, bankLinkType: BankLinkType) {
        bankBindingModel.confirmBankLink(bankId, bankLinkType)
    }

    override fun observeBindingErrors() = bankBindingModel.observeBindingErrors()
            .observeOnAppSchedulers()

    override fun observeLoading(): Observable<Boolean> {
        return bankBindingModel.observeLoading().observeOnAppSchedulers()
    }

    override fun refreshBanks() {
        bankBindingModel.refreshBanks()
    }

    override fun clearBindingState() {
        bankBindingModel.clearBindingState()
    }

    override fun observeBindingBanks() = bankBindingModel.observeBindingBanks()
            .observeOnAppSchedulers()

    /**
     * Paging arguments pass through untouched; a null pageSize or cutoff is left to the underlying
     * model.
     */
    override fun loadBindingBanks(page: Int, name: String, reload: Boolean, pageSize: Int?, cutoff: Long?) {
        return bankBindingModel.loadBindingBanks(page, name, reload, pageSize, cutoff)
    }

    override fun observeBankBindings() = bankBindingModel.observeBankBindings()
            .observeOnAppSchedulers()

    override fun removeBank(id: Int) {
        bankBindingModel.removeBank(id)
    }

    override fun loadFundingInfo() {
        bankBindingModel.loadFundingInfo()
    }

}
