/*
 * ScreenAction wrapping an LceStateGeneric with any type arguments, compared by data class
 * equality.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CategoryState(val state: LceStateGeneric<*, *>) : ScreenAction()
