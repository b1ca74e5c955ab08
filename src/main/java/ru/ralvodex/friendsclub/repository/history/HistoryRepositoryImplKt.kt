/*
 * Converts purchases and bonuses between domain entities and database rows in both directions, and
 * filters purchase lists. On the way into storage, dates become server-format values through
 * toServer. On the way out, toLocalDateTime or toLocalDate turn them back, and null bonus dates
 * stay null. HistoryRepositoryImpl maps loaded lists with the to…DB functions before saving them.
 * It maps rows it reads back with toPurchase or toBonus before filterList or the filter predicate
 * runs.
 */
package ru.ralvodex.friendsclub.repository.history

import ru.ralvodex.friendsclub.data.storage.db.models.BonusDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseDB
import ru.ralvodex.friendsclub.data.storage.db.models.PurchaseOfflineDB
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.toLocalDate
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTime
import ru.ralvodex.friendsclub.domain.entities.toServer

/**
 * Field-for-field copy of the database row. Only date is converted, through toLocalDateTime.
 */
fun PurchaseDB.toPurchase(): Purchase {
    // This mapper uses named arguments, unlike the positional mappers below, so the field order in
    // Purchase does not matter for this one.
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

/**
 * The same field-for-field copy for the offline purchases table.
 */
fun PurchaseOfflineDB.toPurchase(): Purchase = Purchase(id, date.toLocalDateTime(), orgUnitName, orgUnitAddress, sum, bonus,
        paidByBonus, discount, discountedSum, operationTypeName, partnerId, partnerName, canViewDetails, isMyCard,
        cardNumber, ownerName, showHeader, evaluation, isOffline, chequeItemCount, allRated)

/**
 * The date is stored in the server format.
 */
fun Purchase.toPurchaseDB(): PurchaseDB = PurchaseDB(id, date.toServer(), orgUnitName, orgUnitAddress, sum, bonus,
        paidByBonus, discount, discountedSum, operationTypeName, partnerId, partnerName, canViewDetails, isMyCard,
        cardNumber, ownerName, showHeader, evaluation, isOffline, chequeItemCount, allRated)

/**
 * Writes the same fields as toPurchaseDB into an offline-table row. The argument order must match
 * PurchaseOfflineDB's constructor, because neighbouring fields of the same type would be swapped
 * without a compile error.
 */
fun Purchase.toPurchaseOfflineDB(): PurchaseOfflineDB = PurchaseOfflineDB(id, date.toServer(), orgUnitName, orgUnitAddress,
        sum, bonus, paidByBonus, discount, discountedSum, operationTypeName, partnerId, partnerName, canViewDetails,
        isMyCard, cardNumber, ownerName, showHeader, evaluation, isOffline, chequeItemCount, allRated)

/**
 * A null date stays null either way. The id must be present to be stored.
 */
fun BonusDB.toBonus(): Bonus = Bonus(id, dateCreated?.toLocalDate(), plusBonuses, minusBonuses, chequeId, campaignName,
        partnerId, actualStart?.toLocalDate())

/**
 * id!! throws NullPointerException on a null id. HistoryRepositoryImpl.bonuses passes only bonuses
 * whose id is neither null nor blank.
 */
fun Bonus.toBonusDB(): BonusDB = BonusDB(id!!, dateCreated?.toServer(), plusBonuses, minusBonuses, chequeId, campaignName,
        partnerId, actualStart?.toServer())
