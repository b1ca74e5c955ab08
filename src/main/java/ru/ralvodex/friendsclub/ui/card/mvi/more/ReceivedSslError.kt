/*
 * Single-instance action for a web view SSL error, with no data.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.more

object ReceivedSslError : ScreenAction()
