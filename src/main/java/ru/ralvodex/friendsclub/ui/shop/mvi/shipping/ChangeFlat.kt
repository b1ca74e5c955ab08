/*
 * Action carrying the flat value as a raw String.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

data class ChangeFlat(val flat: String) : Action()
