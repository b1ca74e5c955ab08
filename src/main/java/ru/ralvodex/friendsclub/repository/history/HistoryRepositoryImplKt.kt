package ru.ralvodex.friendsclub.repository.history

import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseDB
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTime

/**
 * Field-for-field copy of the database row. Only date is converted, through toLocalDateTime.
 */
fun PurchaseDB.toPurchase(): Purchase {
    return Purchase(id = id,
            orgUnitName = orgUnitName,
            orgUnitAddress = orgUnitAddress,
            date = date.toLocalDateTime(),
            sum = sum,
            discount = discount,
            discountedSum = discountedSum,
            bonus = bonus,
            paidByBonus = paidByBonus,
            cardNumber = cardNumber,
            ownerName = ownerName,
            canViewDetails = canViewDetails,
            showHeader = showHeader,
            isMyCard = isMyCard,
            operationTypeName = operationTypeName,
            partnerName = partnerName,
            partnerId = partnerId,
            evaluation = evaluation,
            isOffline = isOffline,
            chequeItemCount = chequeItemCount,
            allRated = allRated
    )
}

/**
 * Keeps the purchases that the filter's partner and period checks pass.
 */
fun List<Purchase>.filterList(filter: Filter): List<Purchase> = filter { filter.predicate(it) }
