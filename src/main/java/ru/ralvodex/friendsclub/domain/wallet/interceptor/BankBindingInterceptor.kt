/*
 * Wraps a BankBindingModel behind the same interface and forwards each call to the instance named
 * bank_binding. Most of its streams are moved onto the main-thread scheduler through the inherited
 * observeOnAppSchedulers. Commands such as attachBank, removeBank or fetchFunding pass straight
 * through on the caller's thread. The wallet model, deeplinks model and router are not kept here;
 * they are handed only to BaseInterceptor for its logout handling.
 */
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

class BankBindingInterceptor @Inject constructor(
        appSchedulers: AppSchedulers,
        deeplinksModel: DeeplinksModel,
        router: Router<Route, RouteContext>,
        @Named("wallet") walletModel: WalletModel,
        @Named("bank_binding") val bankBindingModel: BankBindingModel
) : BaseInterceptor(appSchedulers, walletModel, deeplinksModel, router), BankBindingModel {
    /**
     * Only some streams move to the main-thread scheduler. bankUpdates and banks keep whatever
     * scheduler the underlying model emits on.
     */
    override fun getFundingInfo() = bankBindingModel.getFundingInfo().observeOnAppSchedulers()

    /**
     * A custom getter, so each read asks the model again and builds a fresh observeOn chain; keep
     * the returned Observable if a single chain is wanted.
     */
    override val banksPhone get() = bankBindingModel.banksPhone
            .observeOnAppSchedulers()

    override val bankUpdates get() = bankBindingModel.bankUpdates

    override fun setBankType(type: BankLinkType?) {
        bankBindingModel.setBankType(type)
    }

    override fun attachBank(bankId: Int, bankLinkType: BankLinkType, fundingSum: String?) {
        return bankBindingModel.attachBank(bankId, bankLinkType, fundingSum)
    }

    override val banks get() = bankBindingModel.banks

    /**
     * The expression body returns whatever the model's setBankBinding returns, unlike the
     * block-bodied commands around it.
     */
    override fun setBankBinding(bankId: Int, bankLinkType: BankLinkType)
            = bankBindingModel.setBankBinding(bankId, bankLinkType)

    override fun removeBank(bankId: Int, bankLinkType: BankLinkType) {
        bankBindingModel.removeBank(bankId, bankLinkType)
    }

    override val bindingErrors get() = bankBindingModel.bindingErrors
            .observeOnAppSchedulers()

    /**
     * Like errors and bindingErrors, loading reaches subscribers on the main-thread scheduler.
     */
    override val loading get() = bankBindingModel.loading.observeOnAppSchedulers()

    override fun fetchPhone() {
        bankBindingModel.fetchPhone()
    }

    override fun fetchBindingBank() {
        bankBindingModel.fetchBindingBank()
    }

    override val errors get() = bankBindingModel.errors
            .observeOnAppSchedulers()

    /**
     * The arguments pass through untouched; a null linkId or expirationTime is left to the
     * underlying model.
     */
    override fun saveBindingBank(bankId: Int, name: String, isShow: Boolean, linkId: Int?, expirationTime: Long?) {
        return bankBindingModel.saveBindingBank(bankId, name, isShow, linkId, expirationTime)
    }

    override val bindingBank get() = bankBindingModel.bindingBank
            .observeOnAppSchedulers()

    override fun linkBank(bankId: Int) {
        bankBindingModel.linkBank(bankId)
    }

    override fun fetchFunding() {
        bankBindingModel.fetchFunding()
    }

}
