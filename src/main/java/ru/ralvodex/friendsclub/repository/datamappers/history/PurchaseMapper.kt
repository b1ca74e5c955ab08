package ru.ralvodex.friendsclub.repository.datamappers.history

import ru.ralvodex.friendsclub.data.network.models.middleware.PurchaseHistoryResponseNMMW
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.repository.datamappers.formatSegments
import ru.ralvodex.friendsclub.repository.datamappers.requireField

/**
 * A single cheque missing any required field stops mapping for the whole list. Optional strings
 * default to empty, flags to false, the discount to 0 and the item count to 0. [showHeader] marks
 * every purchase to show whose card it was made with.
 */
fun PurchaseHistoryResponseNMMW.mapPurchases(showHeader: Boolean): List<Purchase> {
    val cheques = requireField(this.cheques, "value")
    // "Return" operations are dropped only after mapping, so they must also pass the
    // required-field checks. The remaining purchases are then sorted newest first.
    val purchases = cheques.map { nm ->
        Purchase(
            id = requireField(nm.Id, "Id"),
            date = requireField(nm.Date, "Date"),
            orgUnitName = requireField(nm.OrgUnitName, "OrgUnitName"),
            orgUnitAddress = nm.OrgUnitAddress ?: "",
            sum = requireField(nm.Summ, "Summ"),
            bonus = requireField(nm.Bonus, "Bonus"),
            paidByBonus = requireField(nm.PaidByBonus, "PaidByBonus"),
            discount = nm.Discount ?: 0.0,
            discountedSum = requireField(nm.SummDiscounted, "SummDiscounted"),
            operationTypeName = nm.OperationTypeName ?: "",
            partnerId = nm.PartnerId ?: "",
            partnerName = nm.PartnerName ?: "",
            canViewDetails = nm.CanViewDetails ?: false,
            isMyCard = nm.IsMyCard ?: false,
            cardNumber = nm.CardNumber?.formatSegments() ?: "",
            ownerName = nm.FullName ?: "",
            showHeader = showHeader,
            evaluation = nm.evaluation,
            isOffline = nm.OrgUnitOffline ?: false,
            chequeItemCount = nm.ChequeItemCount ?: 0,
            allRated = nm.AllRated ?: false
        )
    }
            .filter { it.operationTypeName != "Return" }
            .sortedByDescending { it.date }
    return purchases
}
