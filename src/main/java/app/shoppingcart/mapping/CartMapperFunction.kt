/*
 * Converts network responses, cart LCE states and card results into the values that later stream
 * steps expect, and each instance is fixed to a single conversion by caseIndex. Each call casts
 * its untyped input to the type its case expects, so input of another type throws
 * ClassCastException. Some cases rebuild domain objects from network models, some reduce an
 * LceState to a Boolean flag for filtering, and others wrap the state or value in a presenter
 * event or a card controller action. Results are returned as Any, and the caller must cast them
 * back.
 */
package app.shoppingcart.mapping

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import go.shoppingcart.CheckServices
import go.shoppingcart.ContentLoadingState
import go.shoppingcart.GoShoppingCartPresenter
import go.shoppingcart.ProductSwipeMenuStateChange
import go.shoppingcart.ShareCartLinkCreated
import go.shoppingcart.ShareCartState
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.orders.OrderListResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CartItemsNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.PaymentMethodsResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShareMyCartResponse
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.EvreVelResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartNM
import ru.ralvodex.friendsclub.domain.entities.orders.Order
import ru.ralvodex.friendsclub.domain.entities.orders.OrdersList
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderEstimationType
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderEvaluation
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.nmToShippingAddress
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCartItem
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toDeliveryShop
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethods
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingDateTime
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingMethod
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShoppingCart
import ru.ralvodex.friendsclub.domain.entities.orders.toStatusType
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState
import ru.ralvodex.friendsclub.domain.entities.calsalio.FriendCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaRes

/**
 * Shared mapping function for shopping cart and order streams; the case index selects the mapping.
 */
class CartMapperFunction(val caseIndex: Int) : (Any) -> Any?
{
    // Always performs the service check mapping; the presenter itself is not used.
    constructor(presenter: GoShoppingCartPresenter) : this(18)

    /**
     * The branch is picked on every call from the immutable caseIndex, so one instance always
     * applies the same conversion.
     */
    override operator fun invoke(input: Any): Any? = when(caseIndex) {
        0 -> {
            val value: OrderListResponseNM = input as OrderListResponseNM
            // Each order is rebuilt field by field. A null status name falls back to an empty
            // string and a null status code to 0. The total price is parsed from its string form,
            // so the BigDecimal keeps the printed digits, such as 12.5. The pagination block is
            // copied into Pageable unchanged.
            OrdersList(value.orders.map { OrderNM ->
                Order(
                    OrderNM.id,
                    OrderNM.orderNumber,
                    OrderNM.datetimeShipping.toShippingDateTime(),
                    OrderNM.datetimeCreate,
                    BigDecimal(OrderNM.totalPrice.toString()),
                    OrderNM.itemsCount,
                    OrderNM.shippingMethod.toShippingMethod(),
                    OrderNM.deliveryShop?.toDeliveryShop(),
                    OrderNM.shippingAddress.nmToShippingAddress(),
                    OrderNM.statusName ?: "",
                    OrderNM.status.toStatusType(),
                    OrderNM.paymentMethod?.type,
                    OrderNM.statusColor,
                    OrderNM.statusCode ?: 0,
                    OrderNM.estimation.toOrderEvaluation(),
                    OrderNM.estimationType.toOrderEstimationType()
                )
            }, Pageable(value.pageable.pageNumber, value.pageable.pageSize, value.pageable.totalElements)) as Any
        }
        // Cases 1 and 2 perform the same payment method conversion.
        1 -> {
            val value: PaymentMethodsResponseNM = input as PaymentMethodsResponseNM
            value.toPaymentMethods() as Any
        }

        2 -> {
            val value: PaymentMethodsResponseNM = input as PaymentMethodsResponseNM
            value.toPaymentMethods() as Any
        }
        // Cases 3, 4, 8, 9, 10 and 11 all convert a cart response to a ShoppingCart in the same
        // way.
        3 -> {
            val response = input as ShoppingCartNM
            response.toShoppingCart() as Any
        }

        4 -> {
            val response = input as ShoppingCartNM
            response.toShoppingCart() as Any
        }
        // Only the share id is kept from the response; the rest is dropped.
        5 -> {
            val value = input as ShareMyCartResponse
            value.id as Any
        }

        // Returns just the item list of the response, not a mapped domain object.
        6 -> {
            val value = input as EvreVelResponseNM
            value.items as Any
        }

        7 -> {
            val value: CartItemsNM = input as CartItemsNM
            value.toCartItem() as Any
        }
        8 -> {
            val response = input as ShoppingCartNM
            response.toShoppingCart() as Any
        }
        9 -> {
            val response: ShoppingCartNM = input as ShoppingCartNM
            response.toShoppingCart() as Any
        }

        10 -> {
            val response: ShoppingCartNM = input as ShoppingCartNM
            response.toShoppingCart() as Any
        }
        11 -> {
            val response: ShoppingCartNM = input as ShoppingCartNM
            response.toShoppingCart() as Any
        }

        // True only when the state is flagged as content and actually holds a cart, so a content
        // flag with a null cart still yields false.
        12 -> {
            val value: LceState<ShoppingCart> = input as LceState<ShoppingCart>
            (value.isContent && value.content != null) as Any
        }
        // Hands the null handling to requireContent, where case 19 forces content with !! instead.
        13 -> {
            val value: LceState<ShoppingCart> = input as LceState<ShoppingCart>
            value.requireContent()
        }

        // Cases 14 to 16 wrap a card result state, errors included, in the matching card
        // controller action without inspecting it.
        14 -> {
            val value = input as LceStateGeneric<FriendCard, Throwable>
            ManzanaControllerModelImpl.Action.GetCardNumber(value) as Any
        }

        15 -> {
            val value = input as LceStateGeneric<ManzanaBalance, Throwable>
            ManzanaControllerModelImpl.Action.GetCardBalance(value) as Any
        }

        16 -> {
            val value = input as LceStateGeneric<ManzanaRes, Throwable>
            ManzanaControllerModelImpl.Action.GetSoldPriceForBucket(value) as Any
        }

        // Unlike case 12, this checks only the content flag and ignores whether the cart is null.
        17 -> {
            val value: LceState<ShoppingCart> = input as LceState<ShoppingCart>

            value.isContent as Any
        }
        // Builds the service check event from the presenter's static weight limit test on this
        // cart.
        18 -> {
            val value: ShoppingCart = input as ShoppingCart
            CheckServices(GoShoppingCartPresenter.isWeightLimitExceeded(value)) as Any
        }
        19 -> {
            val shoppingCart: LceState<ShoppingCart> = input as LceState<ShoppingCart>
            // The !! throws NullPointerException when the state holds no cart, so this case
            // depends on an earlier step that ensures content.
            val cart = shoppingCart.content!!
            cart  as Any
        }

        // True once loading has finished, whether the state ends in content or in an error.
        20 -> {
            val value: LceState<ShoppingCart> = input as LceState<ShoppingCart>
            (!value.isLoading) as Any
        }

        21 -> {
            val shoppingCart: LceState<ShoppingCart> = input as LceState<ShoppingCart>
            // For example, a loading state that holds a cart becomes LceStateGeneric(true, Unit,
            // error), and a state without a cart carries null, so later steps see only whether a
            // cart exists.
            val cart = shoppingCart.content
            // Keeps loading and error state, replacing the cart content with Unit
            val shoppingCartStateGeneric = LceStateGeneric(shoppingCart.isLoading, if (cart != null) Unit else null, shoppingCart.error)

            shoppingCartStateGeneric  as Any
        }
        22 -> {
            val value: ProductSwipeMenuState = input as ProductSwipeMenuState
            ProductSwipeMenuStateChange(value) as Any
        }

        // Wraps the whole state, with its loading, content and error parts, in a presenter event.
        23 -> {
            val value: LceState<ShoppingCart> = input as LceState<ShoppingCart>
            ContentLoadingState(value) as Any
        }

        // True while the state is not content, the inverse of case 17.
        24 -> {
            val value: LceState<ShoppingCart> = input as LceState<ShoppingCart>
            (!value.isContent) as Any
        }
        25 -> {
            // Cases 25 to 28 use a nullable cart type argument. Casts to generic types are
            // unchecked, so at runtime only the LceState class itself is verified.
            val value: LceState<ShoppingCart?> = input as LceState<ShoppingCart?>
            ShareCartState(value) as Any
        }

        26 -> {
            // Same test as case 12, applied to the state with a nullable cart type.
            val value: LceState<ShoppingCart?> = input as LceState<ShoppingCart?>
            (value.isContent && value.content != null) as Any
        }

        27 -> {
            val value: LceState<ShoppingCart?> = input as LceState<ShoppingCart?>
            value.content as Int?
        }

        28 -> {
            // Same test as case 20, applied to the state with a nullable cart type.
            val value: LceState<ShoppingCart?> = input as LceState<ShoppingCart?>
            (!value.isLoading) as Any
        }
        else -> {
            // Every index not matched above, negatives included, treats the input as the text of a
            // created share link.
            val value = input as String
            ShareCartLinkCreated(value) as Any
        }
    }
}
