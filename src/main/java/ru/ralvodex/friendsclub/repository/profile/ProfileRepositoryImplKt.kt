/*
 * Turns a profile card into a Card, filling the card's gaps from the profile that owns it.
 */
@file:JvmName("ProfileRepositoryImplKt")

package ru.ralvodex.friendsclub.repository.profile

import ru.ralvodex.friendsclub.domain.entities.getShortCardNumber
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

internal fun Profile.ProfileCard.toCard(profile: Profile): Card {
    // A card without its own balance takes the profile's balance, and a missing personal balance
    // becomes "0.00". Status, discount and level always come from the profile.
    return Card(
        shortNumber = getShortCardNumber(fullNumber),
        fullNumber = fullNumber,
        balance = balance ?: profile.balance,
        status = profile.status,
        discount = profile.discount,
        isVirtual = isVirtual,
        cardStatusCode = statusCode,
        levelExternal = ProfileInfo.LevelExternal.getByItemName(profile.levelExternalId),
        cardId = cardId,
        bonusesTransfers = bonusesTransfer,
        personalBalance = personalBalance ?: "0.00"
    )
}
