/*
 * Turns a cheque response into ChequeDetails. Each entry of the cheque list becomes a
 * ChequeElement in list order, and the response's evaluation, offline flag and receipt data are
 * copied alongside the list.
 */
package ru.ralvodex.friendsclub.repository.datamappers.history

import ru.ralvodex.friendsclub.data.network.models.history.ChequeResponseNM
import ru.ralvodex.friendsclub.domain.entities.history.ChequeDetails
import ru.ralvodex.friendsclub.domain.entities.history.ChequeElement
import ru.ralvodex.friendsclub.repository.datamappers.requireField

fun mapCheque(nm: ChequeResponseNM): ChequeDetails {
    val elements = mutableListOf<ChequeElement>()
    // The list is checked through requireField under the field name "value".
    val cheque = requireField(nm.cheque, "value")
    cheque.forEachIndexed { index, chequeNm ->
        elements.add(ChequeElement(
                id = chequeNm.Id,
                chequeId = chequeNm.ChequeId,
                number = (index + 1).toString(),
                productName = chequeNm.ProductName,
                bonus = chequeNm.Bonus,
                quantity = chequeNm.Quantity,
                price = chequeNm.Price,
                sum = chequeNm.Summ,
                discountedSumm = chequeNm.DiscountedSumm,
                code1C = chequeNm.code_1c,
                evaluation = chequeNm.evaluation,
                canBeRated = chequeNm.CanBeRated
        ))
    }
    // Link, fiscal number and date stay null when data is absent. isOffline defaults to false.
    return ChequeDetails(
            cheque = elements,
            evaluation = nm.evaluation,
            isOffline = nm.OrgUnitOffline ?: false,
            chequeUrl = nm.data?.chequeLink,
            fd = nm.data?.fd,
            date = nm.data?.Date
            )
}
