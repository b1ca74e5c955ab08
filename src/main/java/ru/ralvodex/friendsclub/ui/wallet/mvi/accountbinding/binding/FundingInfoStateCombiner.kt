/*
 * Wraps a funding-info state, typed over FundingInfo and Throwable, together with a bank into
 * ScreenAction.FundingInfoState. Both are passed through unchanged, in argument order.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo

class FundingInfoStateCombiner : BiFunction<LceStateGeneric<FundingInfo, Throwable>, Bank, Any> {
    override fun apply(fundingInfoState: LceStateGeneric<FundingInfo, Throwable>, bank: Bank): Any {
        return ScreenAction.FundingInfoState(fundingInfoState, bank)
    }
}
