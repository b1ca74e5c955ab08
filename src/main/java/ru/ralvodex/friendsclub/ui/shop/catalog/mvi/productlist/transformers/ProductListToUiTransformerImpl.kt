/*
 * Builds the product list screen state. It indexes the cart by product id, chooses the header type
 * by whether a parent title is present, and keeps or drops the categories according to the flag.
 * Each product goes through the injected item transformer together with the cart index. Filter
 * subcategories pass through unchanged.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers

import javax.inject.Inject

import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.ProductListHeaderUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities.ProductListUiState

class ProductListToUiTransformerImpl @Inject constructor(
    private val productItemToUiTransformer: ProductItemToUiTransformer
)  : ProductListToUiTransformer {

    override fun invoke(
        cartList: List<CartItem>?,
        productList: ProductListWithCategories,
        showCategories: Boolean
    ): ProductListUiState {
        // A null cart gives a null map, which is passed on to the item transformer. If two cart
        // items share a productId, the last one wins.
        val cartListMap: Map<Int, CartItem>? = cartList?.associateBy {
            it.productId
        }

        val parentCategoryName = productList.parentTitle
        val categoryName = productList.title

        // Example: parentTitle "Clothing" with title "Shirts" gives Extended. A null or blank
        // parentTitle gives Simple with only "Shirts".
        val header = if (!parentCategoryName.isNullOrBlank()) {
            ProductListHeaderUi.Extended(
                name = categoryName,
                parentName = parentCategoryName
            )
        } else {
            ProductListHeaderUi.Simple(name = categoryName)
        }

        val categories = (
                if (showCategories) {
                    // With the flag off, the categories are replaced by an empty list rather than
                    // left out.
                    productList.categories
                } else {
                    emptyList()
                }
        )

        val mappedProductList: List<ShoppingCartProductWrapperUi> =
                productList
                    .products
                    .map {
                        (productItemToUiTransformer.invoke(it, cartListMap) as ShoppingCartProductWrapperUi)
                    }

        return ProductListUiState(
            header = header,
            categoryList = categories,
            filterSubcategories = productList.filterSubcategories,
            productList = mappedProductList
        )
    }
}
