/*
 * A ScreenAction wrapping an LceStateGeneric with star-projected type arguments.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CategoryState(val state: LceStateGeneric<*, *>) : ScreenAction()
