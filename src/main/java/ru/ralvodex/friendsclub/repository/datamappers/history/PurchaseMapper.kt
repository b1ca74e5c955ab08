package ru.ralvodex.friendsclub.repository.datamappers.history

import ru.ralvodex.friendsclub.data.network.models.middleware.PurchaseHistoryResponseNMMW
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.repository.datamappers.formatSegments
import ru.ralvodex.friendsclub.repository.datamappers.requireField

/**
 * A single cheque missing any required field stops mapping for the whole list. Optional strings
 * default to empty, flags to false and the item count to 0.
 */
fun mapPurchases(nmmw: PurchaseHistoryResponseNMMW, isOwnCard: Boolean): List<Purchase> {
    val cheques = nmmw.cheques
    requireField(cheques, "value")
    // "Return" operations are dropped only after mapping, so they must also pass the
    // required-field checks. The remaining purchases are then sorted newest first.
    val purchases = cheques.map { nm ->
        val id = nm.id
        requireField(id, "Id")
        val date = nm.date
        requireField(date, "Date")
        val orgUnitName = nm.orgUnitName
        requireField(orgUnitName, "OrgUnitName")
        val summ = nm.summ
        requireField(summ, "Summ")
        val bonus = nm.bonus
        requireField(bonus, "Bonus")
        val paidByBonus = nm.paidByBonus
        requireField(paidByBonus, "PaidByBonus")
        val paidFromCache = nm.paidByBonus
        requireField(paidFromCache, "PaidByBonus")
        val summDiscounted = nm.summDiscounted
        requireField(summDiscounted, "SummDiscounted")
        Purchase(
            id = id,
            date = date,
            orgUnitName = orgUnitName,
            orgUnitAddress = nm.orgUnitAddress ?: "",
            total = summ.toDouble(),
            bonus = bonus.toDouble(),
            paidByBonus = paidByBonus.toDouble(),
            paidFromCache = paidFromCache.toDouble(),
            discount = summDiscounted.toDouble(),
            operationTypeName = nm.operationTypeName ?: "",
            partnerId = nm.partnerId ?: "",
            partnerName = nm.partnerName ?: "",
            canViewDetails = nm.canViewDetails ?: false,
            isMyCard = nm.isMyCard ?: false,
            cardNumber = nm.cardNumber?.formatSegments() ?: "",
            cardpersonFullName = nm.fullName ?: "",
            notOwnerNumber = isOwnCard,
            evaluation = nm.evaluation,
            orgUnitOffline = nm.orgUnitOffline ?: false,
            chequeItemCount = nm.chequeItemCount ?: 0,
            allRated = nm.allRated ?: false
        )
    }
            .filter { it.operationTypeName != "Return" }
            .sortedWith(PurchaseDateDescending())
    return purchases
}
