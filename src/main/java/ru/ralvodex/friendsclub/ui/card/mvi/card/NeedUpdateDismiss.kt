/*
 * NeedUpdateDismiss is a payload-free singleton action, so every instance is the same object.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

object NeedUpdateDismiss : ScreenAction()
