/*
 * Stateless action from the reload button, which reloads only while the network is connected.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

object Retry : Action()
