/*
 * A data-free ScreenAction singleton, so every reference shares one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

object CardAction : ScreenAction()
