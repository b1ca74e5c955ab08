/*
 * Turns saved shipping addresses into UI models, marks as selected each one whose fullAddress
 * equals the cart's shipping address, and wraps the list in ShippingAddresses, cast to R without a
 * check.
 */
package go.shoppingcart

import common.entities.ShippingAddressUi
import common.entities.toShippingAddressUi
import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart

@Suppress("UNCHECKED_CAST")
class ShippingAddressesCombiner<T1, T2, R : Any>
    : BiFunction<List<ShippingAddress>, ShoppingCart, R> {

    override fun apply(
        addresses: List<ShippingAddress>,
        shoppingCart: ShoppingCart
    ): R {
        // Order and count are kept. With addresses x and y and a cart address of y, only y is
        // marked; duplicates of y would all be marked.
        val addressesUi = addresses.map { address ->
            if (address.fullAddress == shoppingCart.shippingAddress?.fullAddress) {
                ShippingAddressUi.withSelected(address.toShippingAddressUi(), true)
            } else {
                address.toShippingAddressUi()
            }
        }
        return ShippingAddresses(addressesUi) as R
    }
}
