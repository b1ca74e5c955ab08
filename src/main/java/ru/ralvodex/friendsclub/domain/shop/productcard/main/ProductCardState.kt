/*
 * Single-field product card state. productDetails stays null until the first details update has
 * been reduced in.
 */
package ru.ralvodex.friendsclub.domain.shop.productcard.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail

data class ProductCardState(val productDetails: LceStateGeneric<ProductDetail, Throwable>?)
