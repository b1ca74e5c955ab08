/*
 * Maps one input value to a UI event or an order action chosen by kind, which is fixed at
 * construction, so one class can stand in for many small lambdas. Some kinds ignore the input and
 * return a fixed object. Others cast the input and wrap it, and an input of the wrong type throws
 * ClassCastException. Kinds 15, 18 and 22 return an Observable rather than a plain value, which a
 * caller can flatten into its stream. DelegatingFunction's one-argument path calls invoke and, for
 * several of its kinds, throws the result away.
 */
package app.binding2

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryPurchase
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Action
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.ShowOnboardins
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.ShowPhoneAuth
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.ShowVkAuth
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.ShowPurchaseDetails
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.StartOpenAction
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.StartOpenProfile
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.AgeVerificationDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.AgeVerificationDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SectionUnavailablePositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryListState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.UserAgeValidationStateChanged
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption

// One mapper class for many small event/action mappings; kind selects the mapping.
class EventMapper(val kind: Int) : (Any) -> Any {
    /**
     * The suppression covers the generic casts in kinds 12, 14, 17, 20 and 21. Because of type
     * erasure only the LceStateGeneric class is checked at runtime, so wrong type arguments pass
     * here and fail later, where a value is read.
     */
    @Suppress("unchecked_cast")
    override fun invoke(p1: Any) = when (kind) {
        // Kinds 0 to 4, 6, 7, 23, 24, 26 and 27 never read p1, so any input, even one of an
        // unrelated type, gives the same object.
        0 -> BarcodeSearchClicked
        1 -> CameraPermissionGranted
        2 -> CameraPermissionDialogDismissed
        3 -> AgeVerificationDialogPositiveButton
        4 -> AgeVerificationDialogNegativeButton
        5 -> SubCategoryListState(p1 as LceStateGeneric<*, *>)
        6 -> SectionUnavailablePositiveButton
        7 -> AgeVerificationDialogDismissed
        8 -> UserAgeValidationStateChanged(p1 as UserAgeValidationState)
        9 -> ShoppingCartLiveUpdated(p1 as ShoppingCartLive)
        10 -> ShoppingCartUpdated(p1 as ShoppingCart)
        // Returns just the deeplink field, not an event, unlike the else branch, which wraps the
        // whole DeeplinkData.
        11 -> (p1 as DeeplinkData).deeplink
        12 -> Action.CardUnbound(p1 as LceStateGeneric<String, Throwable>)
        // Kinds 13, 16 and 19 treat p1 as a Throwable and build an error state with null as the
        // second argument. For example, an IOException under kind 16 gives a ShoppingCartState
        // holding an error state with that exception.
        13 -> Action.ChangeAddressAndReplacementOptionState(LceStateGeneric.error(p1 as Throwable, null))
        14 -> Action.OrderPayed(p1 as LceStateGeneric<OrderPaymentState, Throwable>)
        // Observable.just with one item emits that action and completes. Kinds 15 and 18 build the
        // same value.
        15 -> Observable.just(Action.ShoppingCartUpdated(p1 as ShoppingCart))
        16 -> Action.ShoppingCartState(LceStateGeneric.error(p1 as Throwable, null))
        17 -> Action.CustomersState(p1 as LceStateGeneric<List<Customer>, Throwable>)
        18 -> Observable.just(Action.ShoppingCartUpdated(p1 as ShoppingCart))
        19 -> Action.ChangeCustomerState(LceStateGeneric.error(p1 as Throwable, null))
        20 -> Action.PaymentMethodsState(p1 as LceStateGeneric<List<PaymentMethod>, Throwable>)
        21 -> Action.ReplacementOptionsState(p1 as LceStateGeneric<List<ReplacementOption>, Throwable>)
        // Emits two actions in this order: the updated cart first, then a content state holding
        // Unit for the address and replacement-option change.
        22 -> Observable.just(Action.ShoppingCartUpdated((p1 as ShoppingCart)),Action.ChangeAddressAndReplacementOptionState(LceStateGeneric.content(Unit)))
        23 -> ShowPhoneAuth
        24 -> ShowVkAuth
        // p1 must be a boxed Int. A Long or any other number type throws.
        25 -> ShowOnboardins(p1 as Int)
        26 -> StartOpenAction
        27 -> StartOpenProfile
        // Only the purchase id is kept from p1. Any kind above 28 or below 0 falls to the else
        // branch and wraps p1 in a DeeplinkEvent, so p1 must then be a DeeplinkData.
        28 -> ShowPurchaseDetails((p1 as AnniversaryPurchase).id)
        else -> DeeplinkEvent(p1 as DeeplinkData)
    }
}
