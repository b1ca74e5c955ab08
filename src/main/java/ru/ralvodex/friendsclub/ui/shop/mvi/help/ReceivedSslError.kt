/*
 * A singleton action with no data, for an SSL error.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

object ReceivedSslError : Action()
