/*
 * State held by SubCategoryModelImpl. categories stays null until the first SubCategoriesUpdated
 * action is reduced into it.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.subcategory

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList

data class SubCategoryState(val categories: LceStateGeneric<SubCategoryList, Throwable>? = null)
