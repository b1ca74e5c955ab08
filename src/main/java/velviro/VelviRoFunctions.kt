/*
 * Wraps an untyped target as an Rx Function, BiFunction, Predicate or swipe-refresh listener, so a
 * single class can fill any of those slots in reactive pipelines. The integer kind picks, per
 * call, which concrete type the target is cast to and what is returned. A mismatch between kind
 * and target only shows up as a ClassCastException when the method is invoked. The two-argument
 * apply ignores kind, and test uses it only to choose the cast.
 */
package velviro

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.combine.CombineFunction
import app.functions2.BranchFunction
import app.mapping6.ActionMapper
import app.mappers2.ActionMapperFunction
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.AuthorizedClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.BannerClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.FavAction
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.OpenDetailsAction
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredController
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PromotionBackdropClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PromotionBackdropDismissed
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.RefreshAction
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.SendEvent
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.UpdateIsAuthorized
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.UpdatePersonalPromotion
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.UpdateStateAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.InformationController
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.ScreenActions

/**
 * Adapts function objects to Rx and refresh listener interfaces; [kind] selects the behaviour.
 */
class VelviRoFunctions(
    val target: Any,
    val kind: Int
) : Function<Any, Any>, SwipeRefreshLayout.OnRefreshListener, Predicate<Any>, BiFunction<Any, Any, Any> {

    /**
     * Kind 1 treats the target as the preferred-sales controller; every other kind forwards a pair
     * to the information controller and leaves the spinner untouched.
     */
    override fun onRefresh() {
        when (kind) {
            1 -> {
                with (target as PreferredController) {
                    events.accept(3201 to Unit)
                    // The spinner is cleared right after the event is queued, not when fresh data
                    // arrives.
                    requireBinding().salesPreferredRecyclerSwipe.isRefreshing = false
                }
            }
            else -> {
                with (target as InformationController) {
                    events.accept(2 to Unit)
                }
            }
        }
    }

    /**
     * Runs the combine function for its side effect and always returns SendEvent, discarding
     * whatever the call produced.
     */
    override fun apply(t1: Any, t2: Any, ): Any {
        (target as CombineFunction).invoke(t1, t2)
        return SendEvent
    }

    /**
     * Kind 10 calls the target as ActionMapperFunction; 12 and every other kind call it as
     * ActionMapper. The result must be a Boolean or the cast throws.
     */
    override fun test(t: Any): Boolean {
        when (kind) {
            10 -> return (target as ActionMapperFunction)(t) as Boolean
            12 -> return (target as ActionMapper)(t) as Boolean
            else -> return (target as ActionMapper)(t) as Boolean
        }
    }

    /**
     * Branches follow two patterns: cast branches return the target's own result after a checked
     * cast, e.g. kind 5 yields an OpenDetailsAction; fixed branches (3, 4, 9, 19, 21, 22, 25, 28)
     * call the target only for its side effect and return a constant.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            // Only the List shape is checked here; element types are not verified.
            0 -> return (target as ActionMapperFunction)(t) as List<*>
            2 -> return (target as ActionMapperFunction)(t) as UpdateStateAction
            3 -> {
                (target as ActionMapperFunction)(t)
                return AnalyticsScroll
            }
            4 -> {
                (target as ActionMapperFunction)(t)
                return RefreshAction
            }
            5 -> return (target as ActionMapperFunction)(t) as OpenDetailsAction
            6 -> return (target as ActionMapper)(t) as UpdateIsAuthorized
            7 -> return (target as ActionMapperFunction)(t) as BannerClicked
            8 -> return (target as ActionMapperFunction)(t) as PromotionBackdropClicked
            9 -> {
                (target as ActionMapperFunction)(t)
                return PromotionBackdropDismissed
            }
            11 -> return (target as ActionMapper)(t) as PersonalPromotion
            // Kinds 14 and 26 behave identically, and the LceState type argument is not checked.
            14 -> return (target as BranchFunction)(t) as LceState<*>
            15 -> return (target as ActionMapperFunction)(t) as DeeplinkEvent
            16 -> return (target as ActionMapper)(t) as UpdatePersonalPromotion
            18 -> return (target as ActionMapper)(t) as FavAction
            19 -> {
                (target as ActionMapper)(t)
                return AuthorizedClicked
            }
            21 -> {
                (target as ActionMapper)(t)
                return ScreenActions.BackButton
            }
            22 -> {
                (target as ActionMapper)(t)
                return ScreenActions.Support
            }
            23 -> return (target as ActionMapper)(t) as ScreenActions.FaqActionClicked
            24 -> return (target as ActionMapper)(t) as ScreenActions.DescriptionItemToggle
            25 -> {
                (target as ActionMapper)(t)
                return ScreenActions.Refresh
            }
            26 -> return (target as BranchFunction)(t) as LceState<*>
            27 -> return (target as ActionMapper)(t) as ScreenActions.UpdateFaq
            28 -> {
                (target as ActionMapper)(t)
                return ProductScreenModelImpl.Action.DoNothing
            }
            else -> {
                (target as ActionMapper)(t)
                return ProductScreenModelImpl.Action.DoNothing
            }
        }
    }
}
