/*
 * Wraps one function object so it can act as an Rx BiFunction, Function or Predicate. Each method
 * casts that object to the function type it expects and casts the result to the expected action or
 * state type. Kind only affects the one-argument apply and test, and the two-argument apply
 * ignores it. If the function's real type or its result does not match the branch that kind picks,
 * the call fails with a cast exception when the stream runs, not when the adapter is built.
 */
package app.dallabex.scan

import app.dispatch5.TaggedDispatchFunction
import com.selsalix.ui_price_checker.shop_scan.GoToScanWithExistDraneVan
import com.selsalix.ui_price_checker.shop_scan.InitialStateSetToProduct
import com.selsalix.ui_price_checker.shop_scan.OpenOnboarding
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.DismissError
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputSkip
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.SaveProfile
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateBirthday
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateFirstName
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateGender
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateInitLceState
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateOnboardingState
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateProfile
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateSaveLceState
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.UpdateSecondName
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.ShoppingCartLiveUpdated

// Adapts a Kotlin function to Rx functional interfaces; [kind] selects which mapping is applied.
class FunctionAdapter(val function: Function<*>, val kind: Int) : io.reactivex.functions.BiFunction<Any, Any, Any>, io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any> {
    /**
     * As a BiFunction, this combines two stream values through ActionCreator and casts the result
     * to OpenOnboarding for every kind.
     */
    override fun apply(p0: Any, p1: Any): Any {
        return (function as app.actionfactory.ActionCreator).invoke(p0, p1) as OpenOnboarding
    }

    /**
     * Every kind runs ActionMapper and casts its result to Boolean for use as a stream filter. A
     * non-Boolean or null result throws.
     */
    override fun test(p0: Any): Boolean = when (kind) {
        6 -> (function as app.mapping7.ActionMapper).invoke(p0) as Boolean
        else -> (function as app.mapping7.ActionMapper).invoke(p0) as Boolean
    }

    /**
     * Kinds 6 and 17, and any value outside 1 to 28, fall through to TaggedDispatchFunction, and
     * its result is cast to LceState.
     */
    override fun apply(p0: Any) = when (kind) {
        1 -> {
            (function as app.mvi.wiring.ActionMapper).invoke(p0)
            // The mapper's return value is discarded, so this kind always yields the
            // GoToScanWithExistDraneVan object.
            GoToScanWithExistDraneVan
        }
        2 -> (function as app.mvi.wiring.ActionMapper).invoke(p0) as InitialStateSetToProduct
        // Kind 3 is the only branch that uses PayOnlySuccessMapper and produces an
        // OrderPaymentState.
        3 -> (function as app.mapping7.PayOnlySuccessMapper).invoke(p0) as OrderPaymentState
        4 -> (function as app.mapping7.ActionMapper).invoke(p0) as ProfileInputSkip
        5 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateInitLceState
        7 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateProfile
        8 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateOnboardingState
        9 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateFirstName
        10 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateSaveLceState
        11 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateSecondName
        12 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateBirthday
        13 -> (function as app.mapping7.ActionMapper).invoke(p0) as UpdateGender
        // Kinds 14, 15, 19, 20, 22, 23, 25, 27 and 28 call the mapper only for its side effects,
        // ignore its value and return a fixed object.
        14 -> {
            (function as app.mapping7.ActionMapper).invoke(p0)
            SaveProfile
        }
        15 -> {
            (function as app.mapping7.ActionMapper).invoke(p0)
            DismissError
        }
        // Kinds 16, 21, 27 and 28 use EventMapper instead of an ActionMapper.
        16 -> (function as app.binding2.EventMapper).invoke(p0) as Deeplink
        18 -> (function as app.mapping7.ActionMapper).invoke(p0) as DeeplinkEvent
        19 -> {
            (function as app.mapping7.ActionMapper).invoke(p0)
            OpenShoppingCart
        }
        20 -> {
            (function as app.mapping7.ActionMapper).invoke(p0)
            Refresh
        }
        21 -> (function as app.binding2.EventMapper).invoke(p0) as ShoppingCartLiveUpdated
        22 -> {
            (function as app.mapping7.ActionMapper).invoke(p0)
            NewsErrorClear
        }
        23 -> {
            (function as app.mapping7.ActionMapper).invoke(p0)
            Back
        }
        24 -> (function as app.mapping7.ActionMapper).invoke(p0) as OpenCategory
        25 -> {
            (function as app.mapping7.ActionMapper).invoke(p0)
            SearchClicked
        }
        26 -> (function as app.mapping7.ActionMapper).invoke(p0) as Profile
        27 -> {
            (function as app.binding2.EventMapper).invoke(p0)
            BarcodeSearchClicked
        }
        28 -> {
            (function as app.binding2.EventMapper).invoke(p0)
            CameraPermissionGranted
        }
        else -> (function as TaggedDispatchFunction).invoke(p0) as LceState<Any?>
    }
}
