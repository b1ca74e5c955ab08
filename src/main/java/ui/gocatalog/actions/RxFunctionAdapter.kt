/*
 * Lets one object act as an Rx map, filter or two-argument combiner over a delegate function whose
 * type is not known until run time. When used as a map, kind decides how the delegate is cast and
 * how its result is checked or replaced. Each adapter therefore needs a kind that matches its
 * delegate: kind 0, for example, fits a ShippingStateMapper whose kind yields
 * ShoppingCartItemsUpdateState. The filter and combiner paths ignore kind and assume a
 * ShippingStateMapper and a StateCombiner respectively. A mismatch only shows up when the stream
 * emits, as a ClassCastException.
 */
package ui.gocatalog.actions

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AddressSuggestUpdatedState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShippingAddressUpdatedState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShippingAddressesState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShoppingCartItemsUpdateState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.SyncProducts
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.Action
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AddressHistoryUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AlcoholProductsNeedDelete
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.DateDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.DateDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.HistoryAddressesDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.HistoryAddressesDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.OpenTimeChooser
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingMethodDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingMethodDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShopChooserClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.TimeDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.TimeDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.UnavailableProductsDismissed
import app.card.listeners.StateCombiner
import app.rx.adapters2.ShippingActionMapper

// Exposes a Kotlin function as an Rx mapper, filter or combiner; kind picks the delegate and result.
class RxFunctionAdapter(val delegate : kotlin.Function<*>, val kind : Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {
    /**
     * A failed cast throws ClassCastException. Generic casts such as LceState<Profile?> check only
     * the LceState class at run time, because type arguments are erased. Kinds 5 and 14 have no
     * branch, so they reach else like any other unlisted value.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0->(delegate as ShippingStateMapper).invoke(t)as ShoppingCartItemsUpdateState
            // Branches in braces still call the delegate, so its own input casts run and can
            // throw. The delegate's result is then dropped and a fixed object is emitted in its
            // place.
            1->{(delegate as ShippingStateMapper).invoke(t); SyncProducts}
            2->{(delegate as ShippingStateMapper).invoke(t); CameraPermissionDialogDismissed}
            3->(delegate as ShippingStateMapper).invoke(t) as Deeplink
            4->(delegate as ShippingStateMapper).invoke(t) as DeeplinkEvent
            // The input is cast to LceStateGeneric before the call, so an upstream value of
            // another type fails here rather than inside the delegate.
            6->(delegate as LceStateMapper).invoke(t as LceStateGeneric<*, *>) as LceState<Profile?>
            7->(delegate as ShippingStateMapper).invoke(t) as ShippingAddressesState
            8->(delegate as LceStateMapper).invoke(t as LceStateGeneric<*, *>) as LceState<Unit?>
            9->(delegate as ShippingStateMapper).invoke(t) as ShippingAddressUpdatedState
            10->(delegate as LceStateMapper).invoke(t as LceStateGeneric<*, *>) as LceState<List<Address>?>
            11->(delegate as ShippingStateMapper).invoke(t) as Profile
            12->(delegate as ShippingStateMapper).invoke(t) as AddressSuggestUpdatedState
            13->{(delegate as ShippingStateMapper).invoke(t); OpenTimeChooser}
            15->{(delegate as ShippingStateMapper).invoke(t); ShippingMethodDialogDismissed}
            // Kinds 16 and 26 use the same delegate type and the same result cast.
            16->(delegate as app.converters.LceStateConverter).invoke(t) as LceState<Profile?>
            17->(delegate as ShippingStateMapper).invoke(t) as DateDialogSelected
            18->{(delegate as ShippingStateMapper).invoke(t); DateDialogDismissed}
            19->(delegate as ShippingStateMapper).invoke(t) as TimeDialogSelected
            20->{(delegate as ShippingStateMapper).invoke(t); TimeDialogDismissed}
            21->{(delegate as ShippingStateMapper).invoke(t); HistoryAddressesDialogDismissed}
            22->(delegate as ShippingStateMapper).invoke(t) as HistoryAddressesDialogSelected
            23->{(delegate as ShippingStateMapper).invoke(t); ShopChooserClicked}
            24->(delegate as ShippingStateMapper).invoke(t) as AddressHistoryUpdated
            // Unlike kind 10, the input goes to the delegate without being cast first.
            25->(delegate as ShippingStateMapper).invoke(t) as LceState<List<Address>?>
            26->(delegate as app.converters.LceStateConverter).invoke(t) as LceState<Profile?>
            27->(delegate as ShippingStateMapper).invoke(t) as Action
            28->{(delegate as ShippingStateMapper).invoke(t); AlcoholProductsNeedDelete}
            else->{(delegate as ShippingActionMapper).invoke(t); UnavailableProductsDismissed}
        }
        
    }

    /**
     * Ignores kind and requires the delegate to return a Boolean, as ShippingStateMapper kinds 3
     * and 11 do. With kind 11, a profile state whose isLoading is false yields true and so passes
     * the filter.
     */
    override fun test(t: Any): Boolean {
        return (delegate as ShippingStateMapper).invoke(t)as Boolean
    }

    /**
     * Also ignores kind; it combines two emissions through the StateCombiner and requires the
     * result to be a ShippingMethodDialogSelected.
     */
    override fun apply(t: Any, u: Any): Any {
        return (delegate as StateCombiner).invoke(t,u)as ShippingMethodDialogSelected
    }
}
