/*
 * Contract for turning the main promotions into UI models, given the cart contents, which may be
 * null. Implementations are invoked like a plain function.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer

import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotion
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionUi

interface PromotionToUiTransformer : ((List<CartItem>?, List<MainPromotion>) -> List<MainPromotionUi>)
