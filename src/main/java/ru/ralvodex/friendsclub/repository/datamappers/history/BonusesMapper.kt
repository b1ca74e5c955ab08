package ru.ralvodex.friendsclub.repository.datamappers.history

import ru.ralvodex.friendsclub.data.network.models.history.BonusesHistoryResponseNM
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.repository.datamappers.requireField

fun mapBonuses(nm: BonusesHistoryResponseNM): List<Bonus> {
    val value = nm.value
    // Mapping stops here when value is null. An empty list maps to an empty result.
    requireField(value, "value")
    // One Bonus per entry, in server order. A missing partnerId becomes an empty campaignId.
    return value.map { bonusNm ->
        Bonus(
            id = bonusNm.id,
            dateCreated = bonusNm.createdDate,
            debit = bonusNm.debet,
            credit = bonusNm.credit,
            checkId = bonusNm.chequeId,
            campaignName = bonusNm.campaignName,
            campaignId = bonusNm.partnerId ?: "",
            actualStart = bonusNm.actualStart
            )
    }
}
