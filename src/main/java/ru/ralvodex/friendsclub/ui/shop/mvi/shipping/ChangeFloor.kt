/*
 * Action carrying the floor value as a raw String, not parsed.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

data class ChangeFloor(val floor: String) : Action()
