/*
 * A singleton action with no data, asking for a retry.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

object Retry : Action()
