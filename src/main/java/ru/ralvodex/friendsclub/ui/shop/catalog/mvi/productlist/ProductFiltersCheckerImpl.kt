/*
 * Derives filter-bar visibility from a loaded product list: the filter button, its active-filter
 * badge and the category entry. A drop-down or color filter counts as active when it has any
 * selection. A range counts as active when its selected bounds, rounded to whole numbers, narrow
 * its limits.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

import java.math.RoundingMode
import javax.inject.Inject
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories

class ProductFiltersCheckerImpl @Inject constructor() : ProductFiltersChecker {
  override fun invoke(products: ProductListWithCategories, isCategoryNotEmpty: Boolean): ProductListScreen.FilterBarState {
    val categories = products.categories
    val filters = products.filters
    val hasFilter = filters.any {
      when (it) {
        is ProductFilter.DropDown -> it.selected.isNotEmpty()
        is ProductFilter.Color -> it.selected.isNotEmpty()
        is ProductFilter.Range -> {
          // Example: with min 0 and max 100, a selection of 0.4 to 99.5 rounds to 0 and 99 under
          // HALF_DOWN, so the range counts as active; a top value of 99.6 rounds to 100 and would
          // not.
          !(it.maxSelected.floatToDecimal() >= it.max.floatToDecimal()
              && it.minSelected.floatToDecimal() <= it.min.floatToDecimal())
        }
      }
    }
    return ProductListScreen.FilterBarState(
        filterVisible = filters.isNotEmpty(),
        filterBadgeVisible = hasFilter,
        categoryVisible = categories.isNotEmpty() && isCategoryNotEmpty
    )
  }

  companion object {
    /**
     * HALF_DOWN at scale 0 rounds 4.5 to 4 and 4.6 to 5.
     */
    private fun Float.floatToDecimal() = toBigDecimal().setScale(0, RoundingMode.HALF_DOWN)
  }
}
