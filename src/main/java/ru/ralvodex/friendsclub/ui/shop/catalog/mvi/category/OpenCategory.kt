package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory

/**
 * A ScreenAction carrying the MainCategory to open. Equality compares that category.
 */
data class OpenCategory(val category: MainCategory) : ScreenAction()
