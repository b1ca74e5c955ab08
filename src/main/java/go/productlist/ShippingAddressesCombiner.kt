/*
 * RxJava combiner that maps shipping addresses to UI models wrapped in ShippingAddresses, marking
 * those that match the cart's current address as selected.
 */
package go.productlist

import common.entities.toShippingAddressUi
import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

class ShippingAddressesCombiner : BiFunction<List<ShippingAddress>, ShoppingCart, Any> {
    override fun apply(t1: List<ShippingAddress>, t2: ShoppingCart): Any {
        return ShippingAddresses(t1.map {
            // Matching compares fullAddress. If the cart has no address, the comparison is against
            // null, so only entries with a null fullAddress are selected.
            if (it.fullAddress == t2.shippingAddress?.fullAddress) {
                it.toShippingAddressUi().copy(isSelected = true)
            } else {
                it.toShippingAddressUi()
            }
        })
    }
}
