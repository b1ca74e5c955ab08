/*
 * Screen action bundling optional params, a pin-exists code, optional snacks and required screens.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class ConfirmStateNewFlow(
    val params: String?,
    val pinExistsState: Int,
    val snacks: List<*>?,
    val requiredScreens: List<*>
) : ScreenAction()
