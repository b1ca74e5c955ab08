/*
 * Screen action holding pin and agreement codes plus whether a wallet exists.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class GoToWallet(
    val pinState: Int,
    val showAgreement: Int,
    val walletExists: Boolean
) : ScreenAction()
