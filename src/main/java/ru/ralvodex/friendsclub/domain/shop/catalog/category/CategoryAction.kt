/*
 * Actions the category model reduces into its state; the only one carries the latest load state of
 * the main category list.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.category

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList

sealed class CategoryAction {
  data class CategoriesUpdated(val state: LceStateGeneric<MainCategoryList, Throwable>): CategoryAction()
}
