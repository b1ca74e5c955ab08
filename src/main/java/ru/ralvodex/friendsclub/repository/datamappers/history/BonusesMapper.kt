package ru.ralvodex.friendsclub.repository.datamappers.history

import ru.ralvodex.friendsclub.data.network.models.history.BonusesHistoryResponseNM
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.repository.datamappers.requireField

fun mapBonuses(nm: BonusesHistoryResponseNM): List<Bonus> {
    val value = nm.value
    // Mapping stops here when value is null. An empty list maps to an empty result.
    // One Bonus per entry, in server order. A missing partnerId becomes an empty partnerId.
    return requireField(value, "value").map { bonusNm ->
        Bonus(
            id = bonusNm.Id,
            dateCreated = bonusNm.CreatedDate,
            plusBonuses = bonusNm.Debet,
            minusBonuses = bonusNm.Credit,
            chequeId = bonusNm.ChequeId,
            campaignName = bonusNm.CampaignName,
            partnerId = bonusNm.PartnerId ?: "",
            actualStart = bonusNm.ActualStart
            )
    }
}
