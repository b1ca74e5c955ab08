/*
 * Screen action carrying a single Category, compared by value as a data class.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

import ru.ralvodex.friendsclub.domain.entities.sale.Category

data class UpdateCategory(val newCategory: Category) : ScreenAction()
