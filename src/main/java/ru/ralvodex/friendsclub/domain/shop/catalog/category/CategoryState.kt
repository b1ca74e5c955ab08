/*
 * State of the category model; categories stays null until the first load result is reduced.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.category

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList

data class CategoryState(val categories: LceStateGeneric<MainCategoryList, Throwable>?)
