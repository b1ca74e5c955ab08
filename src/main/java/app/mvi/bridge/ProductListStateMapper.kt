/*
 * Converts domain results into UI-ready values for the product list presenter, with the conversion
 * picked by the kind fixed at construction. Kind 0 pairs cart items with a mapped error state, and
 * kinds 1 to 4 localize an LceState's error. Kind 5 builds the full ProductListState from cart
 * items and a loaded product page, and any other kind transforms filter subcategories. All text
 * and error lookups go through the presenter's resourceReader.
 */
package app.mvi.bridge

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterSubcategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListResult
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.PagedProductListUi

class ProductListStateMapper(
    private val presenter: ProductListPresenter,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                // The generic cast only checks that the value is a Pair, and the cast itself does
                // not verify its element types.
                val (shoppingCart, lceState) = (v as Pair<*, *>) as Pair<ShoppingCart, LceState<*>>
                // A cart with null items yields an empty list, so the returned pair always holds a
                // list.
                val items = shoppingCart.items ?: emptyList()
                val lceError = lceState.mapErrorState(presenter.resourceReader)
                return Pair(items, lceError)
            }

            // Kinds 1 to 4 run the identical localization of the error.
            1 -> return (v as LceState<*>).localizeErrorState(presenter.resourceReader)
            2 -> return (v as LceState<*>).localizeErrorState(presenter.resourceReader)
            3 -> return (v as LceState<*>).localizeErrorState(presenter.resourceReader)
            4 -> return (v as LceState<*>).localizeErrorState(presenter.resourceReader)
            5 -> {
                val (items, lceState) = (v as Pair<*, *>) as Pair<List<CartItem>, LceState<*>>
                // When content is null no ProductListResult is built, and the state carries null
                // content with the input's isLoading and error.
                val productListWithCategories =
                    lceState.content as ProductListWithCategories?

                val list = productListWithCategories?.let {
                    // showFilters goes to the filter checker as is but is negated for the list
                    // transformer, so the two always receive opposite flags.
                    ProductListResult(
                        filterBarState = presenter.productFiltersChecker(
                            it,
                            presenter.showFilters
                        ),
                        pagedProductListUi = presenter.productListToUiTransformer(
                            items,
                            it,
                            !presenter.showFilters
                        ).let { productListUiState ->
                            PagedProductListUi(
                                productListUi = productListUiState,
                                pageable = it.pageable
                            )
                        },
                        sortingUiState = ProductListScreen.SortingUiState(
                            title = presenter.resourceReader.getString(
                                R.string.catalog_product_list_sort_items_selection_title
                            ),
                            selectedValue = it.sorting?.selectedId,
                            items = it.sorting?.variants?.let {
                                // Missing sorting or missing variants leave items null rather than
                                // an empty list, while the title is always filled from resources.
                                it.map { item ->
                                    SelectionItem(
                                        id = item.id,
                                        label = item.label
                                    )
                                }
                            }
                        )
                    )
                }
                return ProductListState(
                    state = LceStateGeneric(
                        isLoading = lceState.isLoading,
                        content = list,
                        error = lceState.error
                    )
                )
            }

            else -> {
                // The transformer's result is cast to Pair, so a different return type throws
                // here.
                return (presenter.categoriesListToUiTransformer(
                    v as List<FilterSubcategory>,
                    presenter.resourceReader
                )) as Pair<*, *>
            }
        }
    }
}
