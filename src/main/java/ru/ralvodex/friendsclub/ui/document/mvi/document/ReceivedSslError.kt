/*
 * Stateless action for an SSL failure, which becomes an Error with a fixed message.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

object ReceivedSslError : Action()
