package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

/**
 * Commands here return nothing; state is read only through the Observable members.
 */
interface BankBindingModel {
    // информация о фандинге
    fun getFundingInfo(): Observable<LceStateGeneric<*, *>>

    val bindingBank: Observable<LceStateGeneric<*, *>>

    fun fetchBindingBank()

    fun setBankType(type: BankLinkType?)

    /**
     * Only this call takes a funding sum; setBankBinding and removeBank take just id and type.
     */
    fun attachBank(bankId: Int, bankLinkType: BankLinkType, fundingSum: String?)

    val bindingErrors: Observable<BindingBank>

    fun fetchPhone()

    /**
     * Keeps the bank being bound, so that it can be read back after the bank's page returns.
     */
    fun saveBindingBank(bankId: Int, name: String, isShow: Boolean, linkId: Int?, expirationTime: Long?)

    val loading: Observable<LceStateGeneric<*, *>>

    val errors: Observable<LceStateGeneric<*, *>>

    val bankUpdates: Observable<LceStateGeneric<*, *>>

    val banksPhone: Observable<String>

    fun linkBank(bankId: Int)

    fun setBankBinding(bankId: Int, bankLinkType: BankLinkType)

    fun fetchFunding()

    fun removeBank(bankId: Int, bankLinkType: BankLinkType)

    val banks: Observable<LceStateGeneric<*, *>>
}
