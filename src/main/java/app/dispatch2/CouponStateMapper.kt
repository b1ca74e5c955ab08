/*
 * Maps one upstream value into a shopping-cart, order-detail or coupon action chosen by the index
 * i, attaching the captured coupon string as content, id or payload. Several branches rewrite a
 * load state so that non-null content is replaced by coupon, while the loading flag and error pass
 * through unchanged. Other branches look coupon up as an id among sales or shops, or wrap it in a
 * content or error state for card-unbinding results. Each branch casts p1 to the type it expects,
 * so the caller must supply the matching value for the chosen i.
 */
package app.dispatch2

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodsResponseNM
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailAction
import ru.ralvodex.friendsclub.domain.shop.orderdetail.ShoppingCartDetailAction
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponOperation
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponState
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartAction

class CouponStateMapper(
    val coupon: String,
    val i: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any = when(i) {
        // Content becomes coupon only when the incoming state has content, so a loading state with
        // null content stays null; the result is wrapped for the product-package
        // ShoppingCartAction.
        0 -> (p1 as LceStateGeneric<Any, Throwable>).let { couponState ->
            LceStateGeneric(couponState.isLoading,couponState.content?.let { coupon }, couponState.error).run {
                ShoppingCartAction.CouponStateUpdated(this)
            }
        }
        // Returns the first sale whose id equals coupon; when none matches, including an empty
        // list, Sale.INVALID is returned instead of null.
        1 -> (p1 as Sales).getOnlySales().run {
            this.firstOrNull { sale -> sale.id == coupon }.let {
                it ?: Sale.INVALID
            }
        }
        // Kinds 2 and 3 only check that p1 is a PaymentMethodsResponseNM, which fails with
        // ClassCastException otherwise, and then return coupon itself.
        2 -> {
            p1 as PaymentMethodsResponseNM
            coupon
        }
        3 -> {
            p1 as PaymentMethodsResponseNM
            coupon
        }
        // A failed lookup becomes an error Single rather than a thrown exception, so downstream
        // sees IllegalStateException with the id in its message; if ids repeat, the first matching
        // shop wins.
        4 -> (p1 as List<Shop>).firstOrNull { shop -> shop.id == coupon }.let { shop ->
            if (shop == null) {
                Single.error<Shop>(IllegalStateException("Shop not found with id: " + coupon))
            } else {
                Single.just(shop)
            }
        }
        // Emits two actions in order: the unbind success carrying coupon as content, then the new
        // payment method list. Kind 7 does the same with ShoppingCartDetailAction.
        5 -> Observable.just(OrderDetailAction.CardUnbinded(LceStateGeneric.content(coupon)),
            OrderDetailAction.PaymentMethodsUpdated(p1 as List<PaymentMethod>))
        // The error state keeps coupon next to the throwable, so the failed unbind still carries
        // the id; kind 8 mirrors this for the cart detail actions.
        6 ->  (p1 as Throwable).let { exc -> OrderDetailAction.CardUnbinded(LceStateGeneric.error(exc,coupon)) }
        7 -> Observable.just(ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.content(coupon)),
            ShoppingCartDetailAction.PaymentMethodsUpdated(p1 as List<PaymentMethod>))
        8 ->  (p1 as Throwable).let { exc -> ShoppingCartDetailAction.CardUnbinded(LceStateGeneric.error(exc,coupon)) }
        // Performs the same content rewrite as kind 0, but wraps it in a CouponState tagged ADD
        // and sends it as the shoppingcart-package action; else does the same with DELETE for any
        // other i.
        9 -> (p1 as LceStateGeneric<Any, Throwable>).let { couponState ->
            LceStateGeneric(couponState.isLoading,couponState.content?.let { coupon }, couponState.error).run {
                CouponState(this, CouponOperation.ADD).run {
                    ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartAction.CouponStateUpdated(this)
                }
            }
        }
        else -> (p1 as LceStateGeneric<Any, Throwable>).let { couponState ->
            LceStateGeneric(couponState.isLoading,couponState.content?.let { coupon }, couponState.error).run {
                CouponState(this, CouponOperation.DELETE).run {
                    ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartAction.CouponStateUpdated(this)
                }
            }
        }
    }
}
