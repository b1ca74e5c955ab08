package ru.ralvodex.friendsclub.domain.shop.shipping

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

/**
 * Results coming back from shipping work, each carrying loaded data or an LCE state.
 */
sealed class ShippingAction {
    object DoNothing : ShippingAction()

    /**
     * The cart may be null, so consumers must handle its absence.
     */
    data class ShoppingCartUpdated(val shoppingCart: ShoppingCart?) : ShippingAction()

    data class AddressHistoryUpdated(val addresses: LceState<List<Address>>) :
        ShippingAction()

    /**
     * Star-projected list: element type is unchecked, so readers must cast items.
     */
    data class ShippingMethodsLoaded(val shippingMethods: List<*>) :
        ShippingAction()

    data class ShoppingCartLoadingUpdated(val state: LceState<ShoppingCart?>) :
        ShippingAction()

    data class DateTimeListUpdated(val shippingDateTimes: LceState<List<ShippingTime>>) :
        ShippingAction()

    data class UnavailableProductsDeleted(val shoppingCartState: LceState<ShoppingCart>) :
        ShippingAction()

    data class AlcoholProductsDeleted(val shoppingCartState: LceState<ShoppingCart>) :
        ShippingAction()

    data class ShippingMethodChanged(val lceState: LceState<ShoppingCart>) :
        ShippingAction()

    data class AddressChanged(val lceState: LceState<ShoppingCart>) : ShippingAction()

    /**
     * Star-projected state: content is only readable as Any? without a cast.
     */
    data class FormSubmitted(val lceState: LceState<*>) : ShippingAction()
}
