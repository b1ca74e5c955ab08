package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

/**
 * Every field is nullable, and each may be absent independently of the others.
 */
data class CardState(
    val cardId: String?,
    val status: String?,
    val levelExternal: ProfileInfo.LevelExternal?,
    val discount: String?,
    val isVirtual: Boolean?,
    val cardStatusCode: Profile.CardStatusCode?,
    val shortCardNumber: String?,
    val fullCardNumber: String?,
    val balance: CharSequence?
)
