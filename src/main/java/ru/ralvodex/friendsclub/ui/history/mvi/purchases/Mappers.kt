/*
 * Converts a domain Purchase into the PurchaseUM model that the list shows. Most fields are copied
 * unchanged, the caller supplies the profile flag, and two display flags are fixed.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.entities.PurchaseUM

fun Purchase.toPurchaseUM(isProfileFilled: Boolean): PurchaseUM {
    return PurchaseUM(
        id = id,
        date = date,
        orgUnitName = orgUnitName,
        orgUnitAddress = orgUnitAddress,
        sum = sum,
        bonus = bonus,
        paidByBonus = paidByBonus,
        partnerName = partnerName,
        isProfileFilled = isProfileFilled,
        discountedSum = discountedSum,
        isAnniversary = false,
        isMyCard = isMyCard,
        canGotoDetails = isOffline && canViewDetails && isMyCard,
        cardNumber = cardNumber,
        ownerName = ownerName,
        showHeader = showHeader,
        evaluation = evaluation?.toString(),
        isOffline = isOffline,
        evaluationIsVisible = false,
        chequeItemCount = chequeItemCount
    )
}
