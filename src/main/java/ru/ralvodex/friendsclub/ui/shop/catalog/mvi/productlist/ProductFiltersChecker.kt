/*
 * Contract that turns a product list and a category flag into filter-bar visibility state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories

interface ProductFiltersChecker : Function2<ProductListWithCategories, Boolean, ProductListScreen.FilterBarState>
