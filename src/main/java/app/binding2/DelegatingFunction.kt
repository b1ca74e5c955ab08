/*
 * Wraps one target object behind RxJava's one-, two- and three-argument Function interfaces and
 * SwipeRefreshLayout's refresh callback, so a single class can be passed wherever any of them is
 * expected. The integer kind, fixed at construction, picks which type the target is cast to. On
 * the one-argument path it also decides whether the target's result is returned or replaced by a
 * fixed event object. The two- and three-argument paths ignore kind.
 */
package app.binding2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsalix.ui_price_checker.shop_select.ShopSelectController
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsController
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import app.functions.ScreenStateMapper
import app.orders.mapping.MappingFunction
import app.orders.mapping.PaymentSuccessMapper
import app.reactive.functions.ConfiguredFunction
import app.mapper.actions.ActionMapper
import app.relay.emitIntegerUnitPair
import app.shoppingcart.ShoppingCartCombiner
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayResult
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.ShowPhoneAuth
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.ShowVkAuth
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.StartOpenAction
import ru.ralvodex.friendsclub.ui.history.mvi.anniversary.StartOpenProfile
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message.ActionClick
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message.ClipboardCopied
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.AgeVerificationDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.AgeVerificationDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SectionUnavailablePositiveButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.ScreenAction

// Adapts Kotlin function objects to RxJava and refresh callbacks; kind selects the target and result.
class DelegatingFunction(val target: Any, val kind: Int)
    : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    Function3<Any, Any, Any, Any>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kind 10 sends 1 to the ShopSelectController events, and every other kind sends 10039 to the
     * DraneVanCouponsController events. If the target does not match the kind, the cast
     * throws.
     */
    override fun onRefresh() {
        when (kind) {
            10 -> emitIntegerUnitPair(1, Unit, (target as ShopSelectController).events)
            else -> emitIntegerUnitPair(10039, Unit, (target as DraneVanCouponsController).events)
        }

    }

    /**
     * Each branch casts target to the mapper type that kind expects and calls it with p1, so a
     * target of the wrong type throws ClassCastException. Kinds 4, 9, 10 and 14, and any kind
     * above 27 or below 0, fall to the else branch, so target must then be an ActionMapper.
     */
    @Suppress("unchecked_cast")
    override fun apply(p1: Any) = when (kind) {
        // The let block ignores its argument. The mapper still runs, and any cast inside it can
        // still throw, but its result is dropped and the fixed object is returned instead. Every
        // branch ending in let works this way.
        0 -> (target as EventMapper).invoke(p1).let { CameraPermissionDialogDismissed }
        1 -> (target as EventMapper).invoke(p1).let { AgeVerificationDialogPositiveButton }
        2 -> (target as EventMapper).invoke(p1).let { AgeVerificationDialogNegativeButton }
        3 -> (target as EventMapper).invoke(p1).let { SectionUnavailablePositiveButton }
        5 -> (target as EventMapper).invoke(p1).let { AgeVerificationDialogDismissed }
        // Kinds 6, 7, 8, 17, 20 and 21 return the EventMapper result unchanged, so what comes out
        // depends on that mapper's own kind.
        6 -> (target as EventMapper).invoke(p1)
        7 -> (target as EventMapper).invoke(p1)
        8 -> (target as EventMapper).invoke(p1)

        // Kinds 11 and 22 both go through MappingFunction.
        11 -> (target as MappingFunction).invoke(p1)
        12 -> (target as ConfiguredFunction).invoke(p1)
        // p1 must be an OrderPayResult here, or the cast throws before the mapper runs.
        13 -> (target as PaymentSuccessMapper).invoke(p1 as OrderPayResult)
        15 -> (target as EventMapper).invoke(p1).let { ShowPhoneAuth }
        16 -> (target as EventMapper).invoke(p1).let { ShowVkAuth }
        17 -> (target as EventMapper).invoke(p1)
        18 -> (target as EventMapper).invoke(p1).let { StartOpenAction }
        19 -> (target as EventMapper).invoke(p1).let { StartOpenProfile }
        20 -> (target as EventMapper).invoke(p1)
        21 -> (target as EventMapper).invoke(p1)
        22 -> (target as MappingFunction).invoke(p1)
        // Kind 23 returns the ActionMapper result as it is, while 24 to 27 below run the mapper
        // and then return fixed events.
        23 -> (target as ActionMapper).invoke(p1)

        24 -> (target as ActionMapper).invoke(p1).let { ActionClick }
        25 -> (target as ActionMapper).invoke(p1).let { ClipboardCopied }
        26 -> (target as ActionMapper).invoke(p1).let { ScreenAction.Close }
        27 -> (target as ActionMapper).invoke(p1).let { ScreenAction.CreateWallet }
        else -> (target as ActionMapper).invoke(p1)
    }


    /**
     * Ignores kind: target must always be a ShoppingCartCombiner, and the two arguments are passed
     * on in the order RxJava supplies them.
     */
    @Suppress("unchecked_cast")
    override fun apply(p1: Any, p2: Any) = (target as ShoppingCartCombiner).invoke(p1, p2)


    /**
     * Also ignores kind. The bare cast on the next line smart-casts target to ScreenStateMapper
     * for the call after it. The !! turns a null result into a NullPointerException, because
     * RxJava 2 functions may not return null.
     */
    override fun apply(p1: Any, p2: Any, p3: Any):Any {
        target as ScreenStateMapper
        return  target.invoke(p1, p2, p3)!!
    }
}
