/*
 * Moshi model of order packaging settings with an optional nested product; active arrives as a
 * string rather than a boolean.
 */
package ru.ralvodex.friendsclub.data.network.models.shoppingcart

import com.squareup.moshi.Json

data class OrderPackageNM(

    @Json(name = "active")
    val active: String,

    @Json(name = "banner_text")
    val bannerText: String,

    @Json(name = "description")
    val description: String?,

    @Json(name = "min_package")
    val minPackage: Int,

    @Json(name = "product")
    val orderPackageProduct: OrderPackageProductNM? = null
){
    /**
     * The nested product's fields are all strings, including id and price, and the picture key
     * maps to url.
     */
    data class OrderPackageProductNM(
        @Json(name = "id")
        val id: String,
        @Json(name = "xml_id")
        val xmlId: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "picture")
        val url: String,
        @Json(name = "price")
        val price: String
    )
}
