/*
 * Exposes the delivery-change calls of DeliveryRepositoryImpl as one single-argument function,
 * with the call fixed by kind at construction. Each branch casts the argument to that call's
 * request type and passes it to either the repository's westpowerApi or its shoppingCartDataSource
 * cast to ShoppingCartDataSourceImpl. The call's result is returned unchanged.
 */
package app.shoppingcart.mapping

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingDateTimeNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingMethodsRequestNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepositoryImpl

// Delivery change steps of DeliveryRepositoryImpl, selected by kind.
class DeliveryChangeFunction(
    val repository: DeliveryRepositoryImpl,
    val kind: Int   // 0=ShippingAddress, 1=CartSave, 2=ShippingDate, 3=CartSave(dup2),
    // 4=ShippingMethods, 5=ReplacementOption, 6=CartSave(dup3), other=Customer
) : Function1<Any, Any> {
    /**
     * A kind outside 0 to 6, such as 7 or -1, takes the changeCustomer branch; an argument of the
     * wrong type throws ClassCastException at its cast.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> repository.westpowerApi.changeShippingAddress(p1 as ShippingAddressRequestNM)
        // Kinds 1, 3 and 6 make the same saveCart call on the cart passed in.
        1 -> (repository.shoppingCartDataSource as ShoppingCartDataSourceImpl).saveCart(p1 as ShoppingCart)
        2 -> repository.westpowerApi.changeShippingDate(p1 as ShippingDateTimeNM)
        3 -> (repository.shoppingCartDataSource as ShoppingCartDataSourceImpl).saveCart(p1 as ShoppingCart)
        4 -> repository.westpowerApi.changeShippingMethod(p1 as ShippingMethodsRequestNM)
        5 -> repository.westpowerApi.changeReplacementOption(p1 as ReplacementOptionsRequestNM)
        6 -> (repository.shoppingCartDataSource as ShoppingCartDataSourceImpl).saveCart(p1 as ShoppingCart)
        else -> repository.westpowerApi.changeCustomer(p1 as CustomerNM)
    }
}
