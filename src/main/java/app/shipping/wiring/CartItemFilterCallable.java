/*
 * Builds a filtered copy of a shopping cart's items when called, keeping either the non-alcoholic
 * items or the available ones depending on the flag set at construction.
 */
package app.shipping.wiring;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem;
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart;

public final class CartItemFilterCallable implements Callable<List<? extends CartItem>> {
	public final ShoppingCart cart;
	public final boolean excludeAlcohol;

	@Override
	public final List<? extends CartItem> call() {
		ShoppingCart shoppingCart = cart;
		if (shoppingCart != null) {
			List<CartItem> list = shoppingCart.getItems();
			if (list != null) {
				// A new list is built on each call and the cart's own list is only read; an empty
				// item list gives an empty result.
				ArrayList<CartItem> filtered = new ArrayList<>();
				for (CartItem cartItem : list) {
					// Keeps non-alcoholic items when excluding alcohol, otherwise only available items
					if (excludeAlcohol ? !cartItem.isAlcohol() : cartItem.isAvailable()) {
						filtered.add(cartItem);
					}
				}
				return filtered;
			}
		}
		// Null, not an empty list, comes back when the cart or its item list is null, so callers
		// must check for it.
		return null;
	}

	public CartItemFilterCallable(ShoppingCart shoppingCart, boolean excludeAlcohol) {
		cart = shoppingCart;
		this.excludeAlcohol = excludeAlcohol;
	}
}
