/*
 * ScreenAction carrying the SimpleCategory to open; equality follows the category's own equals.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory

data class OpenCategory(val category: SimpleCategory) : ScreenAction()
