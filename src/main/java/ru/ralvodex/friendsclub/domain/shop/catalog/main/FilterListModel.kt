/*
 * Contract for filter and sorting screens: callers observe current filters and sorting as a
 * load/content/error stream and push changes back through the two setters.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting

interface FilterListModel {

    fun selectSorting(sortingIndex: Int)

    fun observeFiltersAndSorting(): Observable<LceStateGeneric<ProductFiltersAndSorting, Throwable>>

    fun applyFiltersAndSorting(filtersAndSorting: ProductFiltersAndSorting)

}
