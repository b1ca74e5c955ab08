/*
 * Action carrying the floor text; data-class equality compares that string.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

data class ChangeFloor(val floor: String) : Action()
