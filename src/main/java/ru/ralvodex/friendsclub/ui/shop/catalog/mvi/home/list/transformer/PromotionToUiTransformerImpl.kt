/*
 * Converts each main promotion into a MainPromotionUi with the same category. Every product,
 * together with a lookup of cart items keyed by product id, is handed to the injected
 * ProductItemToUiTransformer. Promotion and product order are kept.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import javax.inject.Inject

import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotion
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShoppingCartProductWrapperUi

class PromotionToUiTransformerImpl @Inject constructor(
    private val productItemTransformer: ProductItemToUiTransformer
): PromotionToUiTransformer {

    override fun invoke(
        items: kotlin.collections.List<CartItem>?,
        promotions: kotlin.collections.List<MainPromotion>
    ): kotlin.collections.List<MainPromotionUi> {

        // A null cart gives a null map, which is passed on as is. If two cart items share a
        // product id, the later one wins.
        val cartItemsIdMap = items?.associateBy { it.productId }
        return promotions.map { mainPromotion ->
            val category = mainPromotion.category
            // Each result is cast to ShoppingCartProductWrapperUi, so any other result type throws
            // ClassCastException.
            val products = mainPromotion.products.map { productItem ->
                productItemTransformer(productItem, cartItemsIdMap) as ShoppingCartProductWrapperUi
            }
            MainPromotionUi(category = category, products = products)
        }
    }
}
