/*
 * Wraps one target function object so it can serve as an Rx Predicate, Consumer or Function, or as
 * a bottom navigation listener. For the Rx interfaces, kind picks the concrete type the target is
 * cast to and the type its result is cast to. The target's own kind, set when it was built,
 * decides the actual mapping. The navigation listener ignores kind. A kind paired with the wrong
 * target fails with a ClassCastException on first use.
 */
package app.shop.catalog

import android.view.MenuItem

import com.google.android.material.bottomnavigation.BottomNavigationView

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import mapping.MappingFunction

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.UnauthorizedTab
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.AgeVerificationDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CouponAddState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.OpenQuestionAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.ShoppingCartItemsUpdateState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.SyncProducts
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.CheckUpdateResult
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.OpenTab
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.ScreenAction

import screenactions.ScreenActionMapper
import repository.ResponseSaver
import tabactions.TabActionMapper
import app.orderdetail.rx.BindingActionMapper
import app.orderdetail.rx.OrderDetailActionMapper
import app.orderdetail.rx.TickMatcher
import app.orderdetail.rx.TimerTickFilter

// Adapts the target function to Rx and bottom navigation callbacks; the target's type is chosen by kind.
class DispatchingAdapter(
    val target: Any,
    val kind: Int
) : Predicate<Any>, BottomNavigationView.OnNavigationItemSelectedListener, Consumer<Any>,
    Function<Any, Any> {
    /**
     * Kind 23 uses an OrderDetailActionMapper, 25 a TickMatcher and every other kind a
     * TimerTickFilter; the target's result must be a Boolean.
     */
    override fun test(value: Any): Boolean {
        return when(kind) {
            23 -> (target as OrderDetailActionMapper).invoke(value) as Boolean
            25 -> (target as TickMatcher).invoke(value) as Boolean
            else ->(target as TimerTickFilter).invoke(value) as Boolean
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Menu items other than the four listed map to null and send nothing.
        val unauthorizedTab = when (item.itemId) {
            R.id.bottom_nav_item_map -> UnauthorizedTab.MAP
            R.id.bottom_nav_item_help -> UnauthorizedTab.HELP
            R.id.bottom_nav_item_sales -> UnauthorizedTab.SALES
            R.id.bottom_nav_item_login -> UnauthorizedTab.LOGIN
            else -> null
        }
        // A known tab is sent to the controller's events paired with 0 as the first element, which
        // requires the target to be an UnauthorizedTabsController.
        if (unauthorizedTab != null) {
            (target as UnauthorizedTabsController).events.accept(0 to unauthorizedTab)
        }
        // Returning true marks the item as selected in BottomNavigationView, even for an id that
        // sent no event.
        return true
    }


    /**
     * The target's return value is discarded; kind 17 goes to a ScreenActionMapper and every other
     * kind to a ResponseSaver.
     */
    override fun accept(value: Any) {
        when (kind) {
            17 -> (target as ScreenActionMapper).invoke(value)
            else -> (target as ResponseSaver).invoke(value)
        }
    }

    /**
     * Kinds without a branch here, such as 10, 17, 18, 23, 25 and 26, fall to the
     * BindingActionMapper branch and must yield an ObservableSource.
     */
    override fun apply(p1: Any): Any {
        return when (kind) {
            // Kinds 0, 6, 9 and 22 still invoke the target, so its casts run on the input, but its
            // result is replaced by a fixed action.
            0 -> (target as ActionMapper).invoke(p1).run { AgeVerificationDialogPositiveButton }
            1 -> (target as CatalogStateMapper).invoke(p1) as LceState<*>
            2 -> (target as ActionMapper).invoke(p1) as ShoppingCartItemsUpdateState
            3 -> (target as ActionMapper).invoke(p1) as Profile
            // Casts such as LceState<Unit> or Set<*> check only the raw class, so type arguments
            // are not verified here.
            4 -> (target as  CatalogStateMapper).invoke(p1) as LceState<Unit>
            5 -> (target as ActionMapper).invoke(p1) as CouponAddState
            6 -> (target as ActionMapper).invoke(p1).run { SyncProducts }
            7 -> (target as ActionMapper).invoke(p1) as Deeplink
            8 -> (target as ActionMapper).invoke(p1) as DeeplinkEvent
            9 -> (target as ActionMapper).invoke(p1).run { OpenQuestionAction }
            11 -> (target as ActionMapper).invoke(p1) as OpenTab
            12 -> (target as ActionMapper).invoke(p1) as ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.DeeplinkEvent
            13 -> (target as TabActionMapper).invoke(p1) as OpenTab
            14 -> (target as TabActionMapper).invoke(p1) as CheckUpdateResult
            15 -> (target as ActionMapper).invoke(p1) as List<*>
            16 -> (target as ScreenActionMapper).invoke(p1) as SingleSource<*>
            19 -> (target as ScreenActionMapper).invoke(p1) as ru.ralvodex.friendsclub.domain.entities.profile.Advantage
            20 -> (target as ResponseSaver).invoke(p1) as Set<*>
            21 -> (target as ScreenActionMapper).invoke(p1) as ScreenAction.UrlOpenedResult
            22 -> (target as ScreenActionMapper).invoke(p1).run { ScreenAction.FinishBankLinkingBlocker }
            // Kinds 24 and 27 share one branch, and both need the MappingFunction to return an
            // Int.
            24, 27 -> (target as MappingFunction).invoke(p1) as Int
            28 -> (target as ScreenActionMapper).invoke(p1) as Profile
            else -> (target as BindingActionMapper).invoke(p1) as ObservableSource<*>
        }
    }
}
