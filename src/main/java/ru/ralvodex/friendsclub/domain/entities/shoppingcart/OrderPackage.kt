/*
 * Immutable order package with banner text, a minimum-package flag and one nested product; EMPTY
 * gives a blank placeholder.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

data class OrderPackage(
    val active: String,
    val bannerText: String,
    val minPackage: Boolean,
    val description: String,
    val orderPackageProduct: OrderPackageProduct
) {
    companion object {
        /**
         * Placeholder values: active is "N", minPackage is false, and every other string,
         * including all five product fields, is empty.
         */
        val EMPTY = OrderPackage(
            active = "N",
            bannerText = "",
            minPackage = false,
            description = "",
            orderPackageProduct = OrderPackageProduct("","","","","")
        )
    }

    data class OrderPackageProduct(
        val id: String,
        val xmlId: String,
        val name: String,
        val url: String,
        val price: String
    )
}
