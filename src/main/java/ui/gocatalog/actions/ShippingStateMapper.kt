/*
 * Turns values arriving from Rx streams into the shipping and catalog screens' actions and states,
 * with one conversion per kind fixed at construction. Each branch first casts the untyped input to
 * the type its kind expects, so a stream must be paired with a matching kind or the call throws
 * ClassCastException. A branch returns one of these: a wrapping state or event, a fixed action for
 * Unit signals, a reduced LceStateGeneric, a Boolean for filtering, or a value pulled out of the
 * input. RxFunctionAdapter then casts or replaces that result.
 */
package ui.gocatalog.actions

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.AddressSuggestUpdatedState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.BannerClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ServiceAvailableState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ServiceState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShippingAddressUpdatedState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShippingAddressesState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShoppingCartItemsUpdateState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.ShoppingCartLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.SpecifyAddressDialogDismiss
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.SyncProducts
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AddressHistoryUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.AlcoholProductsNeedDelete
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.DateDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.DateDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.HistoryAddressesDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.HistoryAddressesDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.OpenTimeChooser
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ProgressFormUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingMethodDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShopChooserClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.TimeDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.TimeDialogSelected

// One mapping per kind: wraps stream values into screen actions and states.
class ShippingStateMapper(val kind : Int) : (Any) -> Any? {
    /**
     * Any kind outside 0 to 28, such as 29 or -1, takes the else branch and expects an
     * LceState<Boolean?>.
     */
    override fun invoke(input: Any) : Any? {
        return when (kind) {
            // For Unit signals, the cast only checks that the emission really is Unit; the
            // returned action is always the same object.
            0->{input as Unit; SpecifyAddressDialogDismiss}
            1->ServiceAvailableState(input as LceState<Service?>)
            // Keeps isLoading and error but reduces the content to Unit when present and null when
            // absent. A loaded Service becomes Unit, and a missing one stays null.
            2->run{val state=input as LceState<Service?>; LceStateGeneric(state.isLoading, state.content?.let{_ -> Unit}, state.error)}
            // True only while the state is still loading and content is already present. After the
            // cast, input is smart-cast, so content is read without a second cast.
            3->((input as LceState<Service?>).isLoading&&input.content!=null)
            4->ServiceState(input as LceState<Service?>)
            5->{input as Unit; CameraPermissionDialogDismissed}
            6->ShoppingCartLoadingState(input as LceState<Unit>)
            7->ShoppingCartItemsUpdateState(input as LceState<ShoppingCart?>)
            8->{input as Unit; SyncProducts}
            // Returns the deeplink held inside the data rather than wrapping it in a new event.
            9->(input as DeeplinkData).deeplink
            // Requires the GoShop subtype; any other Deeplink value throws here.
            10->DeeplinkEvent(input as Deeplink.GoShop)
            // True once the profile is no longer loading, which makes this kind usable as a filter
            // condition.
            11->!(input as LceState<Profile?>).isLoading
            // Returns null when the state has no content, which is why the declared result type is
            // Any?.
            12->(input as LceState<Profile?>).content
            13->ShippingAddressesState(input as LceState<Triple<Profile, Service?, List<Address>?>>)
            14->ShippingAddressUpdatedState(input as LceState<Address>)
            15->AddressSuggestUpdatedState(input as LceState<List<Address>?>)
            // The input must be a boxed Long; an Int or other number fails the cast.
            16->BannerClicked(input as Long)
            17->{input as Unit; OpenTimeChooser}
            18->{input as Unit; ShippingMethodDialogDismissed}
            19->DateDialogSelected(input as ShippingScreen.ShippingDateUi)
            20->{input as Unit; DateDialogDismissed}
            21->TimeDialogSelected(input as ShippingScreen.ShippingTimeUi)
            22->{input as Unit; TimeDialogDismissed}
            23->AddressHistoryUpdated(input as LceState<List<Address>?>)
            24->{input as Unit; HistoryAddressesDialogDismissed}
            25->HistoryAddressesDialogSelected(input as Address)
            26->{input as Unit; ShopChooserClicked}
            27->{input as Unit; AlcoholProductsNeedDelete}
            // Same reduction as kind 2, applied to a shopping-cart state: a present cart becomes
            // Unit, while isLoading and error pass through unchanged.
            28->run{val state=input as LceState<ShoppingCart?>;LceStateGeneric(state.isLoading,state.content?.let{_->Unit},state.error)}
            else->ProgressFormUpdated(input as LceState<Boolean?>)
        }
    }
}
