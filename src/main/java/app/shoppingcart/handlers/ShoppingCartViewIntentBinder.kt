/*
 * Reads one Observable-valued property from a view, choosing the view type by kind: 0 to 16 means
 * GoShoppingCartScreen.View, 17 to 24 means PreferredScreen.View, and anything else means
 * ShopInfoScreen.View.
 */
package app.shoppingcart.handlers

import com.hannesdorfmann.mosby3.mvp.MvpView

import go.shoppingcart.GoShoppingCartScreen
import go.web.ShopInfoScreen

import io.reactivex.Observable

import kotlin.reflect.KProperty1

import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredScreen

/**
 * Binds a view's intent property to the presenter; [kind] selects the view type
 * the property is read from.
 */
class ShoppingCartViewIntentBinder(
        val property: KProperty1<*, *>,
        val kind: Int
) : (MvpView) -> Observable<Any> {

    /**
     * Only the view cast is checked at runtime and throws ClassCastException on a mismatched view;
     * the property cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> =
            when (kind) {
                in 0..16 -> (property as KProperty1<GoShoppingCartScreen.View, Observable<Any>>)(view as GoShoppingCartScreen.View)
                in 17..24 -> (property as KProperty1<PreferredScreen.View, Observable<Any>>)(view as PreferredScreen.View)
                else -> (property as KProperty1<ShopInfoScreen.View, Observable<Any>>)(view as ShopInfoScreen.View)
            }
}
