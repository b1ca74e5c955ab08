/*
 * Screen action carrying a category list; equality compares the whole list.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.friendsclub.domain.entities.sale.Category

data class UpdateCategories(val categories: List<Category>) : ScreenAction()
