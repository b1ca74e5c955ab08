/*
 * Screen action that delivers a Card and a Profile together, so both values change in one
 * dispatch.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

data class UpdateCard(val card: Card, val profile: Profile) : ScreenAction()
