/*
 * Wraps a timer counter and a bank linkage result into ScreenAction.CheckBankLinkageStatus, which
 * takes them in reverse order: result first, then counter.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult

class CheckBankLinkageStatusCombiner : BiFunction<Long, BankLinkageResult, Any> {
    override fun apply(timerCounter: Long, bankLinkageResult: BankLinkageResult): Any {
        return ScreenAction.CheckBankLinkageStatus(bankLinkageResult, timerCounter)
    }
}
