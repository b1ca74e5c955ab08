/*
 * Turns values from stream events into shipping-screen actions or intermediate values. Each
 * instance performs one fixed conversion. Some cases ignore the input and return a ready-made
 * action object, some wrap the input in an action class, and a few pull a flag or the content out
 * of an LceState. Being a Function1, an instance can be passed wherever a one-argument function is
 * expected.
 */
package app.rx.adapters2

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AddAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChangeEntrance
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChangeFlat
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChangeFloor
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ChooseFromPreviousAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.FormSubmitted
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.GoToShoppingCartClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.LoadStateUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.MinPriceConfirmed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.OpenDateChooser
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.OpenShippingMethodChooser
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ProgressFormUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.Refresh
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingDateTimeLoading
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingMethodsUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.UnavailableProductsDeleted
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.UnavailableProductsDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.UnavailableProductsNeedDelete
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi

// The type selects which mapping this instance performs.
class ShippingActionMapper(val type: Int) :
    Function1<Any?, Any> {
    /**
     * The casts are checked at runtime, so an input of the wrong class throws ClassCastException.
     * A generic argument such as the Unit in LceState<Unit> is not checked; only the outer class
     * is.
     */
    override fun invoke(input: Any?): Any {
        return when (type) {
            // Cases 0, 1, 2, 6, 16, 21, 22, 25, 27 and 28 ignore the input and return the
            // referenced object.
            0 -> UnavailableProductsDismissed
            1 -> GoToShoppingCartClicked
            2 -> MinPriceConfirmed
            // Cases 3, 7 and 17 keep only the isContent flag of a load state and drop the rest of
            // it.
            3 -> (input as LceState<*>).isContent
            // The non-null assertion throws NullPointerException when the content is null, so this
            // case must receive only states that already carry content.
            4 -> (input as LceState<*>).content!! as ShoppingCart
            5 -> UnavailableProductsDeleted(input as ShoppingCart)
            6 -> NewsErrorClear
            7 -> (input as LceState<*>).isContent
            8 -> FormSubmitted(input as LceState<Unit>)
            // Cases 9, 10 and 11 build the same action from the same input.
            9 -> ProgressFormUpdated(input as LceState<Unit>)
            10 -> ProgressFormUpdated(input as LceState<Unit>)
            11 -> ProgressFormUpdated(input as LceState<Unit>)
            12 -> ShoppingCartUpdated(input as ShoppingCart)
            13 -> ShoppingCartLiveUpdated(input as ShoppingCartLive)
            14 -> {
                // Keeps the loading flag and the error but replaces any content with Unit. A state
                // carrying a cart becomes LceStateGeneric(isLoading, Unit, error), while null
                // content stays null.
                val state = input as LceState<*>
                LceStateGeneric(
                    state.isLoading,
                    if (state.content != null) Unit else null,
                    state.error
                )
            }
            15 -> ShippingDateTimeLoading(input as LceState<Unit>)
            16 -> Refresh
            17 -> (input as LceState<*>).isContent
            // This case follows the same non-null rule as case 4, and the Map's key and value
            // types are not checked.
            18 -> (input as LceState<*>).content!! as Map<*, *>
            19 -> LoadStateUpdated(input as LceState<*>)
            20 -> ShippingMethodsUpdated(input as List<ShippingMethodUi>)
            21 -> OpenShippingMethodChooser
            22 -> AddAddress
            23 -> ChangeFlat(input as String)
            24 -> ChangeFloor(input as String)
            25 -> UnavailableProductsNeedDelete
            26 -> ChangeEntrance(input as String)
            27 -> ChooseFromPreviousAddress
            // Any type outside 0 to 28 returns Unit whatever the input.
            28 -> OpenDateChooser
            else -> Unit
        }
    }
}
