package ru.ralvodex.friendsclub.repository.datamappers.history

import ru.ralvodex.friendsclub.data.network.models.history.ChequeResponseNM
import ru.ralvodex.friendsclub.domain.entities.history.ChequeDetails
import ru.ralvodex.friendsclub.domain.entities.history.ChequeElement
import ru.ralvodex.friendsclub.repository.datamappers.requireField

fun mapCheque(nm: ChequeResponseNM): ChequeDetails {
    val elements = mutableListOf<ChequeElement>()
    val cheque = nm.cheque
    requireField(cheque, "value")
    // lineNumber is the 1-based position in the server list rather than a value read from the
    // response, e.g. the third item gets "3".
    cheque.forEachIndexed { index, chequeNm ->
        elements.add(ChequeElement(
                id = chequeNm.id,
                chequeId = chequeNm.chequeId,
                number = (index + 1).toString(),
                productName = chequeNm.productName,
                bonus = chequeNm.bonus,
                quantity = chequeNm.quantity,
                price = chequeNm.price,
                totalPrice = chequeNm.summ,
                discountedPrice = chequeNm.discountedSumm,
                artCode = chequeNm.code_1c,
                evaluation = chequeNm.evaluation,
                canBeRated = chequeNm.canBeRated
        ))
    }
    // Link, fiscal number and date stay null when data is absent. orgUnitOffline defaults to
    // false.
    return ChequeDetails(
            cheque = elements,
            evaluation = nm.evaluation,
            orgUnitOffline = nm.orgUnitOffline ?: false,
            boketLink = nm.data?.chequeLink,
            fd = nm.data?.fd,
            date = nm.data?.date
            )
}
