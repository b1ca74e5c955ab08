package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType

/**
 * Commands here return nothing; state is read only through the Observable members.
 */
interface BankBindingModel {
    // информация о фандинге
    val fundingInfo: Observable<LceStateGeneric<*, *>>

    fun observeBankBindings(): Observable<LceStateGeneric<*, *>>

    fun clearBindingState()

    fun setBankLinkType(type: BankLinkType)

    /**
     * Only this call takes an otp; selectBankLink and confirmBankLink take just id and type.
     */
    fun linkBank(id: Int, type: BankLinkType, otp: String)

    fun observeBindingErrors(): Observable<LceStateGeneric<*, *>>

    fun refreshBanks()

    /**
     * Every parameter has a default, so a call may pass none: id -1, skipFunding false, both
     * appsFlayer values null.
     */
    fun loadBindingBanks(id: Int = -1, otp: String = "", skipFunding: Boolean = false, appsFlayerIntValue: Int? = null, appsFlayerLongValue: Long? = null)

    fun observeLoading(): Observable<LceStateGeneric<*, *>>

    fun observeErrors(): Observable<LceStateGeneric<*, *>>

    fun observeBankUpdates(): Observable<LceStateGeneric<*, *>>

    fun observeBindingState(): Observable<LceStateGeneric<*, *>>

    fun removeBank(id: Int)

    fun selectBankLink(id: Int, type: BankLinkType)

    fun loadFundingInfo()

    fun confirmBankLink(id: Int, type: BankLinkType)

    fun observeBankLinks(): Observable<LceStateGeneric<*, *>>
}
