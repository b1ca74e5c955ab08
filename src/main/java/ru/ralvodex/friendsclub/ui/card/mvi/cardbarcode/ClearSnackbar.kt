/*
 * Singleton ScreenAction with no payload, so every dispatch reuses one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object ClearSnackbar : ScreenAction()
