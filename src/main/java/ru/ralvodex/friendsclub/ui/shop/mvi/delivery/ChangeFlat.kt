/*
 * Action carrying the flat text; data-class equality compares that string.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

data class ChangeFlat(val flat: String) : Action()
