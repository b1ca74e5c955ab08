/*
 * Screen action whose only payload is a profile Card.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.profile.Card

 data class UserAuthorized(
    val card: Card
) : ScreenAction()
