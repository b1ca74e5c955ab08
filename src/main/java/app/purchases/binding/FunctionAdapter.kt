/*
 * Wraps a Kotlin function object so it can be passed where RxJava expects a Function, a Predicate
 * or a four-argument Function4, and the integer kind chooses what each call does. The one-argument
 * apply does one of two things: it returns the delegate's result cast to a specific event type, or
 * it calls the delegate, drops the result and returns a fixed event. test casts the delegate's
 * result to Boolean, and the four-argument apply forwards to a PresenterActionInvoker. The
 * delegate's actual type must match the cast that the chosen kind makes, otherwise the call throws
 * ClassCastException.
 */
package app.purchases.binding

import app.shop.catalog.ActionMapper
import app.shop.catalog.PresenterActionInvoker
import app.registration.RegistrationStateMapper
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.AddButtonToggle
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.CancelAdding
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.KeyboardToggled
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.MarkPurchased
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.NameChanged
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OnSearch
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OnSearchSelected
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.OpenSearch
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.RefreshList
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.Save
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BackPressed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CategoryAllOpen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CategoryViewTypeChange
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenDelivery
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenFavorite
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenOrdersHistory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ProductDecrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ProductIncrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ProductItemSelectedEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.PromotionExpandedStateChanged
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UpdateTitleWelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UserAgeValidationStateChanged

// Adapts a Kotlin function delegate to the RxJava interfaces; kind selects the event produced.
class FunctionAdapter(val delegate: kotlin.Function<*>, val kind: Int) : Function<Any, Any>, Predicate<Any>, Function4<Any, Any, Any, Any, Any> {
    /**
     * Every kind takes this one path. The delegate must be a PresenterActionInvoker, and its
     * result must be a UserAgeValidationState, or the cast throws.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any) = when (kind) {
        else -> (delegate as PresenterActionInvoker).invoke(t1, t2, t3, t4) as UserAgeValidationState
    }

    /**
     * These kind numbers are independent of EventMapper's. For example, kind 2 here needs an
     * EventMapper whose own kind yields KeyboardToggled (1 or 8), and kind 5 needs one yielding
     * AddButtonToggle (5). Unlisted kinds, such as 3, 9 or 15, go to the else branch.
     */
    override fun apply(t: Any) = when (kind) {
        0 -> (delegate as RegistrationStateMapper).invoke(t) as OnSearch
        1 -> (delegate as RegistrationStateMapper).invoke(t) as OnSearchSelected
        2 -> (delegate as EventMapper).invoke(t) as KeyboardToggled
        // The delegate still runs, so its cast of t can throw, but its result is replaced by
        // CancelAdding.
        4 -> run { (delegate as EventMapper).invoke(t); CancelAdding } as Any
        5 -> (delegate as EventMapper).invoke(t) as AddButtonToggle
        6 -> run { (delegate as EventMapper).invoke(t); OpenSearch } as Any
        7 -> run { (delegate as EventMapper).invoke(t); Save } as Any
        8 -> (delegate as EventMapper).invoke(t) as NameChanged
        10 -> (delegate as EventMapper).invoke(t) as KeyboardToggled
        11 -> (delegate as EventMapper).invoke(t) as MarkPurchased
        12 -> (delegate as EventMapper).invoke(t) as RefreshList
        13 -> run { (delegate as EventMapper).invoke(t); BackPressed } as Any
        14 -> run { (delegate as EventMapper).invoke(t); OpenShoppingCart } as Any
        16 -> run { (delegate as EventMapper).invoke(t); OpenOrdersHistory } as Any
        // This branch needs an ActionMapper delegate, not an EventMapper. Its result is dropped.
        17 -> run { (delegate as ActionMapper).invoke(t); AgeVerificationDialogNegativeButton } as Any
        18 -> run { (delegate as EventMapper).invoke(t); OpenFavorite } as Any
        19 -> run { (delegate as EventMapper).invoke(t); Refresh } as Any
        20 -> run { (delegate as EventMapper).invoke(t); OpenDelivery } as Any
        // This branch also needs an ActionMapper, and its result must be an
        // UpdateTitleWelcomeLoader.
        21 -> (delegate as ActionMapper).invoke(t) as UpdateTitleWelcomeLoader
        22 -> (delegate as EventMapper).invoke(t) as ProductIncrementEvent
        23 -> (delegate as EventMapper).invoke(t) as ProductDecrementEvent
        24 -> (delegate as EventMapper).invoke(t) as ProductItemSelectedEvent
        25 -> (delegate as EventMapper).invoke(t) as UserAgeValidationStateChanged
        26 -> run { (delegate as EventMapper).invoke(t); NewsErrorClear } as Any
        27 -> run { (delegate as EventMapper).invoke(t); PromotionExpandedStateChanged } as Any
        28 -> run { (delegate as EventMapper).invoke(t); CategoryAllOpen } as Any
        else -> run { (delegate as EventMapper).invoke(t); CategoryViewTypeChange } as Any
    }

    /**
     * Every kind takes the same path. The delegate must be an EventMapper whose kind returns a
     * Boolean, such as 2, 7 or 11.
     */
    override fun test(t: Any) = when (kind) {
        3 -> (delegate as EventMapper).invoke(t) as Boolean
        else -> (delegate as EventMapper).invoke(t) as Boolean
    }
}
