/*
 * Wraps one Kotlin function object so it can be passed wherever Rx expects a Function, a
 * BiFunction or a Predicate, with the integer kind choosing how calls treat the result. Each call
 * casts the stored function to the mapper type for that kind and invokes it. It then either casts
 * the return to the expected event or state type, or discards it and returns a fixed event object.
 * The predicate path ignores kind, and a kind whose mapper or result type does not match throws
 * ClassCastException only at call time.
 */
package app.shop.catalog

import app.card.listeners.StateCombiner
import app.purchases.binding.EventMapper

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AdState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AdsDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AdsDialogRetry
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BannerClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BannersState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CategoryAndPromoState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.DialogsDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenSearch
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ReferralCodeClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ReferralDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ReferralShareClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.RefreshShippingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.SectionUnavailablePositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UpdateProfileState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.UserAgeDialogConfirmed

/**
 * Adapts a Kotlin function to the Rx function interfaces; [kind] selects the function
 * type and the result that is produced.
 */
class FunctionAdapter(@JvmField val function: kotlin.Function<*>, @JvmField val kind: Int) :
    Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {
    /**
     * Kinds with no branch below, such as 3, 21 and 25 or any negative or larger number, reach the
     * else branch. The function must then be an ActionMapper returning a ShoppingCartLoadingState;
     * for example, kind 21 casts the result to that type.
     */
    override fun apply(value: Any): Any = when (kind) {
        0 -> (function as EventMapper).invoke(value) as OpenCategory
        1 -> (function as EventMapper).invoke(value) as OpenCategory
        // The mapper is still invoked, but its return is dropped and the fixed
        // SectionUnavailablePositiveButton object is produced instead. Every branch that ends with
        // a bare object name follows this pattern.
        2 -> {
            (function as EventMapper).invoke(value)
            SectionUnavailablePositiveButton
        }
        4 -> {
            (function as EventMapper).invoke(value)
            OpenSearch
        }
        5 -> {
            (function as ActionMapper).invoke(value)
            DialogsDismissed
        }
        6 -> {
            (function as ActionMapper).invoke(value)
            CameraPermissionGranted
        }
        7 -> {
            (function as ActionMapper).invoke(value)
            CameraPermissionDialogDismissed
        }
        // Here the result is cast rather than replaced, so the mapper itself must build the
        // BannerClicked from the input. A null or different result throws.
        8 -> (function as ActionMapper).invoke(value) as BannerClicked
        // Kinds 9, 13, 22, 24 and 28 all cast to LceStateGeneric with star projections. Only the
        // outer type is checked at runtime, never its two type arguments.
        9 -> (function as CatalogStateMapper).invoke(value) as LceStateGeneric<*, *>
        10 -> (function as ActionMapper).invoke(value) as AdState
        11 -> {
            (function as ActionMapper).invoke(value)
            AdsDialogRetry
        }
        12 -> {
            (function as ActionMapper).invoke(value)
            AdsDialogDismissed
        }
        13 -> (function as CatalogStateMapper).invoke(value) as LceStateGeneric<*, *>
        14 -> {
            (function as ActionMapper).invoke(value)
            RefreshShippingCart
        }
        15 -> (function as ActionMapper).invoke(value) as ReferralCodeClicked
        16 -> {
            (function as ActionMapper).invoke(value)
            BarcodeSearchClicked
        }
        17 -> {
            (function as ActionMapper).invoke(value)
            ReferralDialogDismissed
        }
        18 -> (function as ActionMapper).invoke(value) as ReferralShareClicked
        19 -> (function as ActionMapper).invoke(value) as UpdateProfileState
        20 -> (function as ActionMapper).invoke(value) as ShoppingCartLiveUpdated
        22 -> {
            (function as CatalogStateMapper).invoke(value) as LceStateGeneric<*, *>
        }
        23 -> {
            (function as ActionMapper).invoke(value) as BannersState
        }
        24 -> (function as CatalogStateMapper).invoke(value) as LceStateGeneric<*, *>
        26 -> (function as CatalogStateMapper).invoke(value) as CategoryAndPromoState
        27 -> {
            (function as ActionMapper).invoke(value) as ShoppingCartUpdated
        }
        28 -> {
            (function as CatalogStateMapper).invoke(value) as LceStateGeneric<*, *>
        }
        else -> (function as ActionMapper).invoke(value) as ShoppingCartLoadingState
    }

    /**
     * Unlike both apply methods, test ignores kind. The function must be an EventMapper returning
     * a Boolean, and a null or non-Boolean result throws.
     */
    override fun test(value: Any) = (function as EventMapper).invoke(value) as Boolean

    /**
     * The two-argument form always casts to StateCombiner. Kind 3 expects a
     * UserAgeDialogConfirmed, and every other kind expects an LceStateGeneric.
     */
    override fun apply(first: Any, second: Any): Any = when (kind) {
        3 -> (function as StateCombiner).invoke(first, second) as UserAgeDialogConfirmed
        else -> (function as StateCombiner).invoke(first, second) as LceStateGeneric<*, *>
    }
}
