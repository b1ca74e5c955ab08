/*
 * Runs one repository action on its input, chosen by caseIndex. Case 2 sends a coupon to the API,
 * and any index above 4 sends a product change request. The other cases save a cart through the
 * data source, which is cast to ShoppingCartDataSourceImpl. A repository holding another
 * implementation therefore fails with ClassCastException.
 */
package app.shoppingcart.mapping

import ru.ralvodex.friendsclub.data.network.models.catalog.products.shoppingcart.ProductsToShoppingCartRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CouponNM
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.datamappers.datasource.ShoppingCartDataSourceImpl
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepositoryImpl

/**
 * Repository-bound function that saves carts or calls the shopping cart API, selected by case index.
 */
class CartRepositoryFunction(val repository: ShoppingCartRepositoryImpl,
                             val caseIndex: Int): (Any) -> Any
{
    override operator fun invoke(input: Any): Any = when (caseIndex)
    {
        0 -> {
            // toSingleDefault turns the save into a Single that emits this same cart once saving
            // completes, so the cart continues down the stream.
            val cart = input as ShoppingCart

            (
                repository.shoppingCartDataSource as ShoppingCartDataSourceImpl
            ).saveCart(cart).toSingleDefault(cart)
        }
        1 -> {
            // Cases 1, 3 and 4 return the result of saveCart itself, with no value attached.
            val value = input as ShoppingCart
            (
                repository.shoppingCartDataSource as ShoppingCartDataSourceImpl
            ).saveCart(value)
        }

        2 -> {
            val value = input as CouponNM
            repository.westpowerApi.addCoupon(value)
        }

        3 -> {
            val value = input as ShoppingCart
            (
                repository.shoppingCartDataSource as ShoppingCartDataSourceImpl
            ).saveCart(value)
        }
        4 -> {
            val value = input as ShoppingCart
            (
                repository.shoppingCartDataSource as ShoppingCartDataSourceImpl
            ).saveCart(value)
        }
        else -> {
            // Any index above 4, as well as negatives, sends the input as a product change
            // request.
            repository.westpowerApi.changeProductToShoppingCart(input as ProductsToShoppingCartRequestNM)
        }

    }
}
