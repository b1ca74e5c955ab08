/*
 * Wraps the account-linkage request state, typed over BankAccountLinkageResult and Throwable, with
 * a bank into ScreenAction.StartOfBankBinding. Both are passed through unchanged, in argument
 * order, without inspecting the state.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult

class StartOfBankBindingCombiner :
    BiFunction<LceStateGeneric<BankAccountLinkageResult, Throwable>, Bank, Any> {
    override fun apply(linkAccountState: LceStateGeneric<BankAccountLinkageResult, Throwable>,
                       bank: Bank): Any {
        return ScreenAction.StartOfBankBinding(linkAccountState, bank)
    }
}
