/*
 * Screen action that carries a category id and is compared by value.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

data class CategoryChecked(val id: String) : ScreenAction()
