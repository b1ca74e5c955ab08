package ru.ralvodex.friendsclub.ui.history.mvi.purchases

import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.entities.PurchaseUM

/**
 * canGotoDetails needs all three: offline, details viewable, and the user's own card. Evaluation
 * is always disabled here, and a null evaluation stays null.
 */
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
        partnerEvaluationEnabled = false,
        isMyCard = isMyCard,
        canViewDetails = canViewDetails,
        paymentCardNumber = cardNumber,
        paymentCardOwner = ownerName,
        showHeader = showHeader,
        partnerEvaluation = evaluation?.toString(),
        isOffline = isOffline,
        canGotoDetails = isOffline && canViewDetails && isMyCard,
        chequeItemCount = chequeItemCount
    )
}
