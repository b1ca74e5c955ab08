/*
 * Actions that act emits and reduce applies. Each data action carries a new state for one slice:
 * list, next-page status or filters. DoNothing leaves the state unchanged.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories

sealed class ProductListAction {

    data class ProductListUpdate(val state : LceStateGeneric<ProductListWithCategories, Throwable>) : ProductListAction()

    data class NextPageLoadingStateUpdate(val state : LceStateGeneric<Unit, Throwable>) : ProductListAction()

    data class FilterUpdate(val state : LceStateGeneric<ProductFiltersAndSorting, Throwable>) : ProductListAction()

    object DoNothing : ProductListAction()
}
