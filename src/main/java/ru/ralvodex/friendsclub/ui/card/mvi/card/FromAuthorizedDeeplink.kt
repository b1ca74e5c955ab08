/*
 * Screen action holding one integer, kdAgreementToShow, with value-based equality.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class FromAuthorizedDeeplink(
    val kdAgreementToShow: Int
) : ScreenAction()
