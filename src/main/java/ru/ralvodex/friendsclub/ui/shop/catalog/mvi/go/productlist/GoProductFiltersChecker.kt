/*
 * Function type that maps a product list with its categories to the filter bar's state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist

import go.productlist.GoProductListScreen.FilterBarState

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories

interface GoProductFiltersChecker : (ProductListWithCategories) -> FilterBarState
