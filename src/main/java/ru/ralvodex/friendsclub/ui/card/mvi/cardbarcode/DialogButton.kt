/*
 * Payload-free singleton ScreenAction, so equality checks compare this one shared instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object DialogButton : ScreenAction()
