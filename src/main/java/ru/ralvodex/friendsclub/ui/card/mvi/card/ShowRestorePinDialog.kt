/*
 * Screen action that carries a NextRoute nested in CardScreen.RestorePinDialogState; CardScreen
 * resolves from this package because it is not imported.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class ShowRestorePinDialog(val nextRoute: CardScreen.RestorePinDialogState.NextRoute) : ScreenAction()
