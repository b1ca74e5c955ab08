/*
 * Closed set of outcomes a shipping flow can report, one subclass per step: cart refresh, address
 * history, shipping methods, date-time slots, product deletion, method or address change and form
 * submission. Most of them carry an LceState, while DoNothing carries nothing. A when expression
 * over this class must cover every subclass, so adding one breaks each such expression until it is
 * handled.
 */
package ru.ralvodex.friendsclub.domain.shop.shipping

import org.threeten.bp.LocalDate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

sealed class ShippingAction {
    object DoNothing : ShippingAction()

    /**
     * The cart is nullable here, while the two deletion actions below always carry a state typed
     * to a cart.
     */
    data class ShoppingCartUpdated(val shoppingCart: ShoppingCart?) : ShippingAction()

    data class AddressHistoryUpdated(val addresses: LceState<List<Address>>) :
        ShippingAction()

    data class ShippingMethodsLoaded(val shippingMethods: List<ShippingMethod>) :
        ShippingAction()

    /**
     * The star projection accepts an LceState of any content type.
     */
    data class ShoppingCartLoadingUpdated(val state: LceState<*>) :
        ShippingAction()

    data class DateTimeListUpdated(val shippingDateTimes: LceState<Map<LocalDate, List<ShippingTime>>>) :
        ShippingAction()

    data class UnavailableProductsDeleted(val shoppingCartState: LceState<ShoppingCart>) :
        ShippingAction()

    data class AlcoholProductsDeleted(val shoppingCartState: LceState<ShoppingCart>) :
        ShippingAction()

    data class ShippingMethodChanged(val lceState: LceState<Unit>) :
        ShippingAction()

    data class AddressChanged(val lceState: LceState<Unit>) : ShippingAction()

    data class FormSubmitted(val lceState: LceState<*>) : ShippingAction()
}
