/*
 * Converts one input value into one output value, picking one of many fixed conversions by the
 * integer given at construction, so an instance can be passed wherever a one-argument function is
 * expected. Each branch casts the untyped input to the type it expects; a mismatched input fails
 * at that cast with ClassCastException. The conversions build wallet screen actions, shop list and
 * launch actions, update check results, address suggestions, and domain objects from cart,
 * shipping and order network models. Several indices repeat the same conversion, and an instance
 * holds no state beyond its index.
 */
package app.binding

import com.selsalix.domain_price_checker.shop_select.ShopsModelImpl

import io.reactivex.Observable

import org.threeten.bp.LocalDateTime

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.deliveryshop.DeliveryShopListNM
import ru.ralvodex.friendsclub.data.network.models.middleware.CheckUpdateResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.GoOrderNM
import ru.ralvodex.friendsclub.data.network.models.orders.GoOrderResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderCreationResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderDetailsResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.AddressSuggestResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerListNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDatesResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodsResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartNM
import ru.ralvodex.friendsclub.domain.entities.orders.DateTimeShipping
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderItem
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrderResponse
import ru.ralvodex.friendsclub.domain.entities.orders.OrderCreation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.Progress
import ru.ralvodex.friendsclub.domain.entities.orders.Status
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateResponse
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateState
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderDetails
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderEstimationType
import ru.ralvodex.friendsclub.repository.datamappers.order.toOrderEvaluation
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.nmToShippingAddress
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCartItem
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCustomer
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCustomerList
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toPaymentMethod
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toReplacementOption
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingDateTime
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShippingMethod
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toDeliveryShop
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toShoppingCart
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction

import timber.log.Timber
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import com.selsalix.domain_price_checker.shop_select.Shop

/** Mapping used in reactive chains; [caseIndex] selects which mapping is applied. */
class MappingFunction(val caseIndex: Int): (Any) -> Any {

    /**
     * The input is cast anew on each call, so the same instance can be reused across emissions as
     * long as every input has the type its index expects.
     */
    override fun invoke(p1: Any): Any {
        // Indices 0 to 28 are handled explicitly; any other value, negative ones included, falls
        // to the else branch.
        when (caseIndex) {
            // Wraps the bank in a BindingInProgress action.
            0 -> return (p1 as BindingBank).let { ScreenAction.BindingInProgress(it) }
            // The input is ignored; every call yields the same BackPressed action.
            1 -> return ScreenAction.BackPressed
            // Only logs the throwable through Timber; the value handed on is whatever that logging
            // call returns, not the throwable.
            2 -> return (p1 as Throwable)
                .let { e ->
                    Timber.e(e)
                }
            // The cast to List<Shop> only checks List at runtime, so a wrong element type surfaces
            // later when a shop is read. Unlike index 4, the action comes wrapped in an
            // Observable.
            3 -> return LceStateGeneric.content(p1 as List<Shop>)
                .let { Observable.just(ShopsModelImpl.Action.ShopsUpdated(it)) }
            // Builds an error state from the throwable with null as the second argument, returned
            // as a plain action.
            4 -> return LceStateGeneric.error(p1 as Throwable, null)
                .let { ShopsModelImpl.Action.ShopsUpdated(it) }
            5 -> return (p1 as LceStateGeneric<MiddlewarePopup, Throwable>)
                .let { LaunchModelImpl.Action.PopupFetchedAction(it) }
            // Builds an update check result, keeping the response text as it is.
            6 -> return (p1 as CheckUpdateResponseNM).let {
                // A null status becomes "MANDATORY", and a status string naming no
                // CheckUpdateState constant makes valueOf throw, which is caught here; both paths
                // end in MANDATORY. valueOf is case-sensitive, so a name differing only in case
                // also falls back.
                val status = try {
                    CheckUpdateState.valueOf(it.status ?: "MANDATORY")
                } catch (e: IllegalArgumentException) {
                    CheckUpdateState.MANDATORY
                }
                CheckUpdateResponse(
                    state = status,
                    text = it.text
                )
            }
            7 -> return (p1 as LceState<CheckUpdateResponse>)
                .let { LaunchModelImpl.Action.UpdateCheckState(it) }
            // Copies city, street, house and full address of each suggestion, in order, and passes
            // the suggest error through; an empty item list gives an empty suggestion list.
            8 -> return (p1 as AddressSuggestResponseNM).let { AddressSuggest( it.items.map {item ->
                AddressSuggestDetails(
                    item.city,
                    item.street,
                    item.house,
                    item.full_address
            )}, it.suggest_error)
            }
            // Indices 9, 12, 15, 17, 18 and 19 all do this same cart conversion.
            9 -> return (p1 as ShoppingCartNM)
                .toShoppingCart()
            // Converts each replacement option in the response's items, keeping their order.
            10 -> return (p1 as ReplacementOptionResponseNM).items.map {
                it.toReplacementOption() }
            11 -> return (p1 as CustomerListNM)
                .toCustomerList()
            12 -> return (p1 as ShoppingCartNM)
                .toShoppingCart()
            // Indices 13, 14, 16 and 20 each map a response's item list element by element, so an
            // empty response gives an empty list.
            13 -> return (p1 as ShippingMethodsResponseNM).items.map { it.toShippingMethod() }
            14 -> return (p1 as ShippingAddressResponseNM).items.map { it.nmToShippingAddress() }
            15 -> return (p1 as ShoppingCartNM)
                .toShoppingCart()
            16 -> return (p1 as ShippingDatesResponseNM).items.map { it.toShippingDateTime() }
            17 -> return (p1 as ShoppingCartNM)
                .toShoppingCart()
            18 -> return (p1 as ShoppingCartNM)
                .toShoppingCart()
            19 -> return (p1 as ShoppingCartNM)
                .toShoppingCart()
            20 -> return (p1 as DeliveryShopListNM).items.map {
                it.toDeliveryShop()
            }
            // Drops cash-free card-on-delivery entries and keeps the rest in order, for example
            // [A, CardOnDelivery, B] becomes [A, B]. Index 24 does the same.
            21 -> return (p1 as List<PaymentMethod>).filterNot { it is PaymentMethod.CardOnDelivery }
            // Keeps only the id of the creation response; index 28 is identical.
            22 -> return (p1 as OrderCreationResponseNM).let {
                OrderCreation(
                    id = it.id
                )
            }
            // Takes a bare list rather than a response wrapper, unlike index 10.
            23 -> return (p1 as List<ReplacementOptionNM>).map { it.toReplacementOption() }
            24 -> return (p1 as List<PaymentMethod>).filterNot { it is PaymentMethod.CardOnDelivery }
            // Builds one page of the order list: the page number, size and total are copied into
            // Pageable, and each order becomes a list item.
            25 -> return (p1 as GoOrderResponseNM).let { response ->
                val pageable = response.pageable
                GoOrderResponse(
                    Pageable(pageable.pageNumber, pageable.pageSize, pageable.totalElements),
                    response.orders.map { order ->
                        val status = order.status
                        // Missing order number, status color or status name become empty strings,
                        // a missing shipping window stays null, and a missing estimation type
                        // becomes NONE.
                        GoOrderItem(
                            order.id,
                            order.order_number ?: "",
                            Status(status.status_code, status.status_color ?: "", status.status_name ?: ""),
                            order.service_id,
                            order.datetime_create,
                            order.datetime_shipping?.let { DateTimeShipping(it.start_date, it.end_date) },
                            order.estimation?.toOrderEvaluation(),
                            order.estimation_type?.toOrderEstimationType() ?: OrderEstimationType.NONE
                        )
                    }
                )
            }
            // Builds a full order; a progress object exists only when the response carries
            // progress, and its first field takes the status name rather than anything from
            // progress.
            26 -> return (p1 as GoOrderNM).let { order ->
                val progress = order.progress?.let { progress ->
                    Progress(
                        order.status.status_name ?: "",
                        progress.progress_step_description ?: "",
                        progress.progress_step
                    )
                }
                val status = order.status
                // Unlike index 25, the shipping window is read directly here, so this branch
                // assumes it is present.
                val shipping = order.datetime_shipping
                // A missing creation time is replaced by the device's current time at the moment
                // of mapping, so two mappings of the same order can differ there; payment method
                // and estimation stay null when absent.
                GoOrder(
                    order.id,
                    order.order_number,
                    order.datetime_create ?: LocalDateTime.now(),
                    order.total_price,
                    order.shipping_price,
                    order.assembly_price,
                    order.discount_price,
                    order.currency,
                    order.items_count,
                    order.items_weight,
                    progress,
                    Status(status.status_code, status.status_color ?: "", status.status_name ?: ""),
                    DateTimeShipping(shipping.start_date, shipping.end_date),
                    order.customer.toCustomer(),
                    order.shipping_address.nmToShippingAddress(),
                    order.description,
                    order.replacement_option_type.toReplacementOption(),
                    order.payment_method?.toPaymentMethod(),
                    order.items.map { it.toCartItem() },
                    order.estimation?.toOrderEvaluation(),
                    order.estimation_type?.toOrderEstimationType() ?: OrderEstimationType.NONE
                )
            }
            // The else branch below does the same conversion, so any index outside 0 to 28 behaves
            // like 27.
            27 -> return (p1 as OrderDetailsResponseNM).toOrderDetails()
            28 -> return (p1 as OrderCreationResponseNM).let {
                OrderCreation(
                    id = it.id
                )
            }
            else -> return (p1 as OrderDetailsResponseNM).toOrderDetails()
        }
    }
}
