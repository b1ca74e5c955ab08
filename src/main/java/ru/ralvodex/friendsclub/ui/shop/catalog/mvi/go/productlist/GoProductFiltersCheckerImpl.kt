/*
 * Derives three filter-bar flags from one product list. The first is whether any filter differs
 * from its default. The second is whether categories and subcategories are both present. The third
 * is whether any filter exists at all. Range bounds are rounded to whole numbers before they are
 * compared.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist

import go.productlist.GoProductListScreen.FilterBarState

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories

class GoProductFiltersCheckerImpl @Inject constructor() : GoProductFiltersChecker {

    override fun invoke(
        products: ProductListWithCategories
    ): FilterBarState {
        val categories = products.categories
        val subcategories = products.filterSubcategories
        val filters = products.filters

        // A range counts as selected only when a rounded selected bound lies strictly inside its
        // rounded limit. For example, max 99.6 and maxSelected 99.4 round to 100 and 99, so the
        // range counts.
        val hasSelectedFilters = filters.any { filter ->
            when (filter) {
                is ProductFilter.Range -> (
                    filter.maxSelected.floatToDecimal() < filter.max.floatToDecimal()
                        || filter.minSelected.floatToDecimal() > filter.min.floatToDecimal())
                is ProductFilter.Color -> filter.selected.isNotEmpty()
                is ProductFilter.DropDown -> filter.selected.isNotEmpty()
            }
        }
        // Both lists must be non-empty; either one being empty yields false.
        val hasSelectedCategories = categories.isNotEmpty() && subcategories.isNotEmpty()
        val hasFiltersOrCategories = filters.isNotEmpty()

        return FilterBarState(
            hasSelectedFilters,
            hasSelectedCategories,
            hasFiltersOrCategories
        )
    }

    companion object {
        fun Float.floatToDecimal(): BigDecimal =
            BigDecimal(toString()).setScale(0, RoundingMode.HALF_DOWN)
    }
}
