/*
 * Converts loaded data into presenter states, with `_kind` picking one of four conversions. They
 * localize an `LceState`'s error, turn a nullable category list into UI models, pair cart items
 * with a mapped error state, or (the default) build the full `ProductListState` from cart items
 * and a product page. Resources and transformers are read from the stored presenter on every call.
 */
package app.productlist.mapping

import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterSubcategory
import go.productlist.GoProductListPresenter
import go.productlist.GoProductListScreen
import go.productlist.ProductListResult
import go.productlist.ProductListState
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoPagedProductListUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.entities.GoProductListUiState

/** Converts loaded data into product list states for the presenter; [_kind] selects the conversion. */
@Suppress("UNCHECKED_CAST")
class ProductListStateReducer(presenterGo: GoProductListPresenter, val _kind: Int) : (Any?) -> Any {

    val presenter = presenterGo

    override fun invoke(o: Any?): Any {
        return when (_kind) {
            // Seven kinds share this branch, and kinds 2 and 4 differ; any kind above 8 or below 0
            // reaches the default branch.
            0, 1, 3, 5, 6, 7, 8 -> (o as LceState<*>).localizeErrorState(presenter.resourceReader)
            // The nullable cast admits null, so a missing category list is passed to
            // `categoriesListToUiTransformer` as null.
            2 -> presenter.categoriesListToUiTransformer(o as List<FilterSubcategory>?, presenter.resourceReader)
            4 -> {
                val (cart, state) = o as Pair<ShoppingCart, LceState<*>>
                // A cart whose items are null yields an empty list. This branch uses
                // `mapErrorState` where the other branches use `localizeErrorState`.
                Pair(
                    cart.items ?: emptyList(),
                    state.mapErrorState(presenter.resourceReader)
                )
            }
            else -> {
                val (cartItems, productsState) = o as Pair<List<CartItem>, LceState<ProductListWithCategories>>
                val content = productsState.content
                val result = if (content != null) {
                    // `filtersCheckerGo` reads the whole content. In the item mapping below,
                    // `associateBy` keeps only the last cart item when two share a `productId`.
                    val filterBarState = presenter.filtersCheckerGo(content)
                    // Each product is matched against the cart items keyed by product id
                    val items = content.products
                        .map { productItem ->
                            presenter.productItemToUiTransformer(
                                productItem,
                                cartItems.associateBy { it.productId }
                            )
                        }

                    // When `content.sorting` is null, both the selected id and the variant list
                    // are null. The sorting state's first argument is read from resources by id.
                    ProductListResult(
                        filterBarState,
                        GoPagedProductListUi(
                            GoProductListUiState(
                                content.title,
                                content.categories,
                                items
                            ),
                            content.pageable
                        ),
                        GoProductListScreen.SortingUiState(
                            presenter.resourceReader.getString(2131953065),
                            content.sorting?.selectedId,
                            content.sorting?.variants?.map { SelectionItem(it.id, it.label) })
                    )
                } else {
                    null
                }
                // The loading flag and error are copied from productsState unchanged, so a failed
                // load with no content still reports its error, localized.
                ProductListState(LceStateGeneric(productsState.isLoading, result, productsState.error).localizeErrorState(presenter.resourceReader))
            }
        }
    }
}
