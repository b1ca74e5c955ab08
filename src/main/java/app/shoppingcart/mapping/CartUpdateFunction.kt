/*
 * Runs one update repository action on its input, chosen by caseIndex. Cases 0 and 2 forward a
 * request to the API, and the remaining cases save a cart through the data source cast to
 * ShoppingCartDataSourceImpl. Only case 3 emits the saved cart afterward.
 */
package app.shoppingcart.mapping

import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CouponNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartItemsStateRequestNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepositoryImpl

/**
 * Update-repository-bound function that saves carts or calls the shopping cart API, selected by case index.
 */
class CartUpdateFunction(val repository: ShoppingCartUpdateRepositoryImpl, val caseIndex: Int): (Any) -> Any?
{
    override operator fun invoke(input: Any): Any? = when(caseIndex){
        // Sends the coupon request and returns whatever the API call gives back.
        0 -> repository.westpowerApi.addCoupon(input as CouponNM)
        1 -> {
            val value = input as ShoppingCart

            (
                repository.shoppingCartDataSource as ShoppingCartDataSourceImpl
            )
                .saveCart(value)
        }

        // Sends the item state change request as is, with no mapping of the result.
        2 -> repository.westpowerApi.changeMyShoppingCartItems(input as ShoppingCartItemsStateRequestNM)
        // toSingleDefault makes the save emit this same cart once it completes. Case 1 and every
        // other index return saveCart's result alone.
        3 -> {
            val value = input as ShoppingCart
            (
                repository.shoppingCartDataSource as ShoppingCartDataSourceImpl
            )
                .saveCart(value).toSingleDefault(value)
        }

        else -> {val value = input as ShoppingCart
            (
                repository.shoppingCartDataSource as ShoppingCartDataSourceImpl
            )
                .saveCart(value)}
    }
}
