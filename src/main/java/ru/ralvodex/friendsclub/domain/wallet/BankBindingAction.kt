/*
 * Lists the changes for bank binding state; most variants carry an LceStateGeneric with both type
 * arguments as star projections, so a consumer has to cast its contents, while UpdateBindingBank
 * and PhoneNumberUpdated carry plain values.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

sealed class BankBindingAction {
    object DoNothing : BankBindingAction()
    data class UpdateFunding(val state: LceStateGeneric<*, *>) : BankBindingAction()
    data class AddBankState(val state: LceStateGeneric<*, *>) : BankBindingAction()
    data class GetBankLinkageStatus(val state: LceStateGeneric<*, *>) : BankBindingAction()
    /**
     * Carries the bank itself rather than a state wrapper.
     */
    data class UpdateBindingBank(val bank: BindingBank) : BankBindingAction()
    data class BanksUpdated(val state: LceStateGeneric<*, *>) : BankBindingAction()
    data class DeleteAccountBank(val state: LceStateGeneric<*, *>) : BankBindingAction()
    data class SetDefaultBankState(val state: LceStateGeneric<*, *>) : BankBindingAction()
    data class PhoneNumberUpdated(val phone: String) : BankBindingAction()
}
