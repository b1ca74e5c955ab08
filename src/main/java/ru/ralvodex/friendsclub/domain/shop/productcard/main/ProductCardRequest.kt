/*
 * The only request the product card model handles: load the details for productId.
 */
package ru.ralvodex.friendsclub.domain.shop.productcard.main

sealed class ProductCardRequest {
    data class ProductDetailsRequest(val productId: Int): ProductCardRequest()
}
