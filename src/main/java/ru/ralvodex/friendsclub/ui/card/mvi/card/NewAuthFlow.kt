/*
 * Screen action that carries onboardingState as a raw Int, with no range enforced here.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class NewAuthFlow(val onboardingState: Int) : ScreenAction()
