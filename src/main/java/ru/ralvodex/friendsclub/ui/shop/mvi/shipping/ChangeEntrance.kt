/*
 * Action carrying the entrance text as entered, kept as a String.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

data class ChangeEntrance(val entrance: String) : Action()
