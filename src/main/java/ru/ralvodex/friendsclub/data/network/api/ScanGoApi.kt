/*
 * Declares the Retrofit endpoints for the scan-and-go flow as RxJava types: a Single call delivers
 * one converted response body, and a Completable call only signals success or failure. The calls
 * cover user and payment-method lookup, bonus balance and sold-price setting for a bucket, order
 * creation and status, saved card bindings, and bucket contents and lifecycle. Nearly every call
 * is keyed by a bucket id placed in the URL path, so one id links bucket edits to the order
 * created from that bucket. Paths have no leading slash, so Retrofit resolves them below the path
 * of the configured base URL.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralvodex.friendsclub.data.network.models.sag_items.CloneBucketNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.ManzanaBalanceNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.ManzanaResNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanItemNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.ProductPriceResponseNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.card.ManzanaCardsNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.BindingIdNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.CardBindingsNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.MethodNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.OrderStatusNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.UserInfoNM

interface ScanGoApi {
    @GET("v1/order/getCurrentUserInfo")
    fun getUserInfo(): Single<UserInfoNM>

    @GET("v1/order/getPayMethodConfigGlobal")
    fun getAvailablePaymentMethods(): Single<List<MethodNM>>

    @GET("v1/order/getOrderStatus/{bucketId}")
    fun getOrderStatus(@Path("bucketId") bucketId: Long): Single<OrderStatusNM>

    /**
     * This call is sent as PATCH even though its name reads like a lookup. Both path values are
     * strings, and Retrofit URL-encodes each one as a path segment, so a card number containing
     * spaces or slashes is escaped rather than splitting the path.
     */
    @PATCH("v1/pay/manzana/getBalance/{cardNum}/{bucketId}")
    fun getBalance(@Path("cardNum") cardNum: String,
                   @Path("bucketId") bucketId: String): Single<ManzanaBalanceNM>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null
     * payByBonus or couponNums is simply not sent. A non-null list repeats the key once per
     * element: ["A","B"] gives couponNums=A&couponNums=B, and an empty list adds nothing.
     */
    @PATCH("v1/pay/manzana/setSoldPriceForBucket/{bucketId}")
    fun setSoldPriceForBucket(@Path("bucketId") bucketId: Long,
                              @Query("cardNum") cardNum: String,
                              @Query("payByBonus") payByBonus: Double?,
                              @Query("couponNums") couponNums: List<String>?): Single<ManzanaResNM>

    // Binding start
    @GET("v1/pay/manzana/getCards/{bucketId}")
    fun getCards(@Path("bucketId") bucketId: String): Single<ManzanaCardsNM>

    /**
     * Two overloads share this path. This one sends only query parameters, and saveEmail is
     * written as true or false.
     */
    @POST("v1/order/createOrder/{bucketId}")
    fun createOrder(@Path("bucketId") bucketId: Long,
                    @Query("payMethod") payMethod: String,
                    @Query("email") email: String,
                    @Query("fcmToken") fcmToken: String,
                    @Query("saveEmail") saveEmail: Boolean): Single<OrderStatusNM>

    /**
     * This overload sends the same query parameters, plus cardBinding as the request body through
     * the Retrofit instance's converter rather than in the URL.
     */
    @POST("v1/order/createOrder/{bucketId}")
    fun createOrder(@Path("bucketId") bucketId: Long,
                     @Query("payMethod") payMethod: String,
                     @Query("email") email: String,
                     @Query("fcmToken") fcmToken: String,
                     @Query("saveEmail") saveEmail: Boolean,
                     @Body cardBinding: String): Single<OrderStatusNM>


    @GET("v1/order/POS/getBindings/{bucketId}")
    fun getCardBindings(@Path("bucketId") bucketId: Long): Single<CardBindingsNM>

    /**
     * As a Completable, completion means a success status, and a non-success HTTP status arrives
     * as an error.
     */
    @POST("v1/order/POS/unBindCard/{bucketId}")
    fun unbindCard(@Path("bucketId") bucketId: Long,
                   @Body cardBinding: BindingIdNM): Completable

    @GET("v1/bucket/getAllItemsFromBucket/{bucketId}")
    fun getAllItemsFromBucket(@Path("bucketId") bucketId: Long): Single<List<DraneVanItemNM>>

    @GET("v1/bucket/findAllBucketsByUser")
    fun findAllBucketByUser(): Single<List<DraneVanNM>>

    /**
     * A null weight is dropped from the URL, so the same call serves items without a weight; code
     * is always sent.
     */
    @POST("v1/bucket/addItemToBucket/{bucketId}/{productId}")
    fun addItemToBucket(@Path("bucketId") bucketId: Long,
                        @Path("productId") productId: Long,
                        @Query("weight") weight: Double?,
                        @Query("code") code: String): Completable

    /**
     * This call is keyed by product id, unlike deleteItemFromBucket below, which removes by item
     * id.
     */
    @DELETE("v1/bucket/deleteProductTypeFromBucket/{bucketId}/{productId}")
    fun deleteProductTypeFromBucket(@Path("bucketId") bucketId: Long,
                                    @Path("productId") productId: Long): Completable

    @DELETE("v1/bucket/deleteItemFromBucket/{bucketId}/{itemId}")
    fun deleteItemFromBucket(@Path("bucketId") bucketId: Long,
                             @Path("itemId") itemId: Long): Completable

    @POST("v1/bucket/blockingBucket/{bucketId}")
    fun blockingBucket(@Path("bucketId") bucketId: Long): Completable

    @DELETE("v1/bucket/clearBucket/{bucketId}")
    fun clearBucket(@Path("bucketId") bucketId: Long): Completable

    /**
     * This call takes a shop id, not a bucket id, and returns no body, so it yields no id for the
     * new bucket.
     */
    @POST("v1/bucket/createNewBucket/{shopId}")
    fun createNewBucket(@Path("shopId") shopId: Long): Completable

    @GET("v1/price/byProduct/{shopId}/{productId}")
    fun getPriceUsingProductId(
            @Path("shopId") shopId: Long,
            @Path("productId") productId: Long
    ): Single<ProductPriceResponseNM>

    /**
     * Unlike createNewBucket, this call answers with a CloneBucketNM body.
     */
    @POST("v1/bucket/cloneBucket/{shopId}/{oldBucketId}")
    fun cloneBucket(
            @Path("shopId") shopId: Long,
            @Path("oldBucketId") oldBucketId: Long
    ): Single<CloneBucketNM>
}
