package ru.ralvodex.friendsclub.ui.card.mvi.carddetails.mapper

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

/**
 * Texts of the card action row for a card status code; null for codes with no text of their own.
 */
interface StatusMapper {
    fun getStatusTitle(status: Profile.CardStatusCode): String?
    fun getActionTitle(status: Profile.CardStatusCode): String?
}
