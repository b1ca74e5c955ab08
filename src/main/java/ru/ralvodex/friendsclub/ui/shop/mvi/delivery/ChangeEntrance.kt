/*
 * Action carrying the entrance text; data-class equality compares that string.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

data class ChangeEntrance(val entrance: String) : Action()
