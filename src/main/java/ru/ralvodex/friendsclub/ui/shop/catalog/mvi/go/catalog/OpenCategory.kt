/*
 * A ScreenAction carrying a category id plus its catalog context; equal by both.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext

data class OpenCategory(val id: Int, val context: CatalogScreenContext) : ScreenAction()
