/*
 * An error action that carries only whether a connection is available.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

data class ReceivedError(val isConnected: Boolean) : Action()
