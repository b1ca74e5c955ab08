/*
 * Holds the purchase list and the template list, each as an LceStateGeneric with Throwable errors,
 * plus an optional banner flag that defaults to null.
 */
package ru.ralvodex.friendsclub.domain.purchases

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase

data class State(
    val list: LceStateGeneric<FuturePurchaseList, Throwable>?,
    val templates: LceStateGeneric<List<FuturePurshase>, Throwable>?,
    val bannerWasShown: Boolean? = null
)
