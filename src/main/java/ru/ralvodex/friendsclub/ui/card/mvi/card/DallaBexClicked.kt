/*
 * Screen action that carries the isSAG flag for a DallaBex click; its data class equality compares
 * that flag.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class DallaBexClicked(val isSAG: Boolean): ScreenAction()
