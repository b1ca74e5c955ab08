/*
 * Payload-free action object requesting navigation to the shared account.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.carddetails

object GotoSharedAccount : ScreenAction()
