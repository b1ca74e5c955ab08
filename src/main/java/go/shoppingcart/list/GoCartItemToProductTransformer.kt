/*
 * Declares a function type that builds a cart screen product row from a cart item, its currency
 * and optional overload items.
 */
package go.shoppingcart.list

import go.shoppingcart.GoShoppingCartScreen
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem

interface GoCartItemToProductTransformer : (CartItem, Currency, List<OverloadItem>?) -> GoShoppingCartScreen.Product
