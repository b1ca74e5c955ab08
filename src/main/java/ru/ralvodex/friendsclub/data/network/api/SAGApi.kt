/*
 * Declares Retrofit calls to a separate shop and price service. They list shops, read a global
 * manual barcode-entry configuration, and look up a product price by shop and code, each returned
 * as a Single.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralvodex.friendsclub.data.network.models.sag.SAGManualCodeEnabledParameters
import ru.ralvodex.friendsclub.data.network.models.sag.SAGProductPriceResponseNM
import ru.ralvodex.friendsclub.data.network.models.sag.SAGShopNM

interface SAGApi {
    /**
     * isDallaBex goes out as true or false; the response is a top-level list of SAGShopNM.
     */
    @GET("v1/shop/")
    fun getAllShops(@Query("isDallaBex") isDallaBex: Boolean): Single<List<SAGShopNM>>

    /**
     * Takes no parameters at all, unlike the other two calls.
     */
    @GET("v1/price/getBarcodeManualConfigGlobal")
    fun getManualEnterEnabled(): Single<SAGManualCodeEnabledParameters>

    /**
     * shop and code are URL-encoded path segments. isDallaBex goes out as "true" or "false".
     */
    @GET("v1/price/{shop}/{code}")
    fun getProductByShopAndCode(@Path("shop") shopId: String,
                                @Path("code") code: String,
                                @Query("isDallaBex") isDallaBex: Boolean): Single<SAGProductPriceResponseNM>
}
