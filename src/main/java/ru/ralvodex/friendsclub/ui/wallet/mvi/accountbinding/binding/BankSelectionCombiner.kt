/*
 * Pairs a bank with a flag. True yields ScreenAction.ToFunding and false yields SelectBank, and
 * both carry the same bank.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank

class BankSelectionCombiner : BiFunction<Bank, Boolean, Any> {
    override fun apply(bank: Bank, isFundingInfo: Boolean): Any {
        return if (isFundingInfo) ScreenAction.ToFunding(bank)
        else ScreenAction.SelectBank(bank)
    }
}
