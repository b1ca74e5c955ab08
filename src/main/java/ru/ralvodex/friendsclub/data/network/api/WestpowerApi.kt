/*
 * Declares the Retrofit endpoints for the cart and checkout flow as RxJava types, so a request is
 * sent only when its Single or Completable is subscribed. Most setters post one checkout choice,
 * such as an address, shipping method, date, replacement option, customer, coupon, store or
 * product quantities, and get the whole ShoppingCartNM back, so callers can replace their cart
 * state with the server's answer instead of patching it locally. Order calls put the order id, an
 * Int, into the URL path. Paths have no leading slash, so they resolve against the base URL of the
 * Retrofit instance that builds this interface.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopChangeRequest
import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopListNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart.ProductsToShoppingCartRequestNM
import ru.ralvodex.friendsclub.data.network.models.orders.EstimationNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderCreationResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderDetailsResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderListResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayRequestNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayStatusNM
import ru.ralvodex.friendsclub.data.network.models.payments.UnbindCardRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.AddressSuggestResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CouponNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerListNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodsResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShareMyCartResponse
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.EvreVelResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDateTimeNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDatesResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodsResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartItemsStateRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartNM

interface WestpowerApi {
    @GET("addresses")
    fun getShippingAddresses(): Single<ShippingAddressResponseNM>

    /**
     * The typed text goes out as the query parameter, which Retrofit URL-encodes, so callers pass
     * it raw.
     */
    @GET("addresses/suggest")
    fun getAddressSuggest(@Query("query") address: String): Single<AddressSuggestResponseNM>

    /**
     * This is the first of several GET and POST pairs on one path: the GET lists the options, and
     * the POST stores the chosen one and answers with the updated cart.
     */
    @POST("addresses")
    fun changeShippingAddress(
        @Body shippingAddressRequest: ShippingAddressRequestNM
    ): Single<ShoppingCartNM>

    @GET("shipping_methods")
    fun getShippingMethods(): Single<ShippingMethodsResponseNM>

    @POST("shipping_methods")
    fun changeShippingMethod(
        @Body shippingMethod: ShippingMethodsRequestNM
    ): Single<ShoppingCartNM>

    @GET("shipping_date")
    fun getShippingDates(): Single<ShippingDatesResponseNM>

    @POST("shipping_date")
    fun changeShippingDate(
        @Body shippingDate: ShippingDateTimeNM
    ): Single<ShoppingCartNM>

    /**
     * This overload has no id and covers the current cart; the Int overload below lists the
     * methods for an existing order.
     */
    @GET("payment_methods")
    fun getPaymentMethods(): Single<PaymentMethodsResponseNM>

    /**
     * The answer is the refreshed list of payment methods, not the cart, so the caller can redraw
     * the method list straight from it.
     */
    @POST("payment_methods/unbind_card")
    fun unbindCard(
        @Body request: UnbindCardRequestNM
    ): Single<PaymentMethodsResponseNM>

    @GET("orders/{id}/payment_methods")
    fun getPaymentMethods(@Path("id") orderId: Int): Single<PaymentMethodsResponseNM>

    /**
     * The order id is in the path and the payment details are in the body; the result of the
     * payment is read from this call's response or later through the status endpoint below.
     */
    @POST("orders/{id}/payment")
    fun payOrder(@Path("id") orderId: Int, @Body request: OrderPayRequestNM): Single<OrderPayResponseNM>

    @GET("orders/{id}/payment/status")
    fun getPaymentOrderStatus(@Path("id") orderId: Int): Single<OrderPayStatusNM>

    @GET("replacement_options")
    fun getReplacementOptions(): Single<ReplacementOptionResponseNM>

    @POST("replacement_options")
    fun changeReplacementOption(
        @Body shippingDate: ReplacementOptionsRequestNM
    ): Single<ShoppingCartNM>

    /**
     * This sends the item state in one request, and the server's cart in the response is what the
     * caller should show.
     */
    @POST("my_cart/update")
    fun changeMyShoppingCartItems(
        @Body request: ShoppingCartItemsStateRequestNM
    ): Single<ShoppingCartNM>

    /**
     * A coupon is added through its body model and removed by a String in the path; both calls
     * return the cart with the change applied.
     */
    @POST("coupons")
    fun addCoupon(@Body couponNM: CouponNM): Single<ShoppingCartNM>
    @DELETE("coupons/{id}")
    fun deleteCoupon(@Path("id") coupon: String): Single<ShoppingCartNM>

    @GET("my_cart")
    fun getMyShoppingCart(): Single<ShoppingCartNM>

    @POST("my_cart/share")
    fun shareMyCart(): Single<ShareMyCartResponse>

    @GET("customers")
    fun getCustomers(): Single<CustomerListNM>

    @POST("customers")
    fun changeCustomer(@Body customer: CustomerNM): Single<ShoppingCartNM>

    /**
     * This sends no body, so everything the order needs has to be on the server already, set
     * through the cart calls above.
     */
    @POST("orders")
    fun createOrder(): Single<OrderCreationResponseNM>

    @GET("orders/{id}")
    fun getOrderById(@Path("id") orderId: Int): Single<OrderDetailsResponseNM>

    /**
     * Deleting an order still returns OrderDetailsResponseNM rather than an empty result.
     */
    @DELETE("orders/{id}")
    fun deleteOrder(@Path("id") orderId: Int): Single<OrderDetailsResponseNM>

    /**
     * A Completable reports only success or failure; any response body is ignored.
     */
    @POST("orders/{id}/evaluation")
    fun setOrderEvaluationById(@Path("id") orderId: Int,
                               @Body request: EstimationNM): Completable

    /**
     * Paging is set entirely by the caller; for example, pageNumber 2 and pageSize 20 request
     * orders?page_number=2&page_size=20.
     */
    @GET("orders")
    fun getOrders(@Query("page_number") pageNumber: Int,
                  @Query("page_size") pageSize: Int): Single<OrderListResponseNM>

    @GET("stores")
    fun getDeliveryShops(): Single<DeliveryShopListNM>

    @POST("stores")
    fun setCurrentDeliveryShop(@Body request: DeliveryShopChangeRequest): Single<ShoppingCartNM>

    /**
     * This returns a Completable and not the cart, so a caller that wants to show the result has
     * to fetch my_cart afterwards.
     */
    @POST("orders/{id}/clone_to_cart")
    fun cloneOrderToCart(@Path("id") orderId: Int): Completable

    /**
     * This reads a shared cart by its numeric id, on the shared_carts path.
     */
    @GET("shared_carts/{id}")
    fun getEvreVel(@Path("id") id: Int): Single<EvreVelResponseNM>

    /**
     * Like the my_cart calls, this answers with the full updated cart.
     */
    @POST("products/update_shopping_cart")
    fun changeProductToShoppingCart(@Body request: ProductsToShoppingCartRequestNM): Single<ShoppingCartNM>
}
