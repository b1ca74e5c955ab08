/*
 * Actions returned by SubCategoryModelImpl.act and applied by reduce. The single case carries the
 * fetch state of a SubCategoryList or its Throwable.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.subcategory

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList

sealed class SubCategoryAction {

    data class SubCategoriesUpdated(val state: LceStateGeneric<SubCategoryList, Throwable>) : SubCategoryAction()
}
