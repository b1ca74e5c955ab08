/*
 * PurchasesModelImpl.act returns these results and reduce folds them into State: NothingToUpdate
 * keeps the state, and the other two replace the list or templates loading state.
 */
package ru.ralvodex.friendsclub.domain.purchases

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

sealed class Action {
    object NothingToUpdate : Action()
    data class ListUpdated(val list: LceStateGeneric<FuturePurchaseList, Throwable>) : Action()
    data class TemplatesUpdated(val items: LceStateGeneric<List<FuturePurshase>, Throwable>) : Action()
}
