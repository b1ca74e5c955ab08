/*
 * Action carrying the SimpleCategory the user chose to open here.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory

internal data class OpenCategory(val category: SimpleCategory) : ScreenAction()
