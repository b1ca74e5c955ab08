/*
 * Bridges the mode-driven function objects to RxJava and toolbar callbacks. apply forwards the
 * input to the wrapped target and returns either the target's result or a fixed screen action.
 * test returns the target's answer as a Boolean. onMenuItemClick pushes an event into a
 * MapTabsController. Mode and target are fixed at construction and must agree, because each branch
 * casts target to the type that branch expects.
 */
package app.shop.search

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.mvi.callbacks.ControllerAction
import app.relay.RelayEvents as RelayHelpers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.ScreenAction
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.BackPressed
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.MapTabsController
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.OpenFilter

// Adapts the wrapped target to Rx function, predicate or toolbar menu callbacks; mode picks the mapping.
internal class ShopRxAdapter(private val target: Any, private val mode: Int) : Function<Any, Any>, Toolbar.OnMenuItemClickListener, Predicate<Any> {
    /**
     * RxJava functions may not return null, so checkNotNull throws IllegalStateException if the
     * target returns null, instead of passing null downstream.
     */
    override fun apply(p1: Any): Any = checkNotNull(when (mode) {
        0 -> (target as ScreenActionMapper).invoke(p1)
        1 -> (target as LceStateSelector).invoke(p1 as LceStateGeneric<*, *>)
        2 -> (target as ScreenActionMapper).invoke(p1)
        // Branches that return a constant still call the target first. The target's result is
        // discarded and the fixed action is emitted.
        3 -> {
            (target as ScreenActionMapper).invoke(p1)
            ScreenAction.SyncProducts
        }
        4 -> {
            (target as ScreenActionMapper).invoke(p1)
            ScreenAction.PickAddressDialogDismissed
        }
        5 -> (target as LceStateSelector).invoke(p1 as LceStateGeneric<*, *>)
        6 -> (target as ScreenActionMapper).invoke(p1)
        // Modes with no branch of their own here, such as 7, 13 and 22, fall to the else branch,
        // so they need a ScreenActionFactory target.
        8 -> (target as LceStateSelector).invoke(p1 as LceStateGeneric<*, *>)
        9 -> (target as ScreenActionMapper).invoke(p1)
        10 -> (target as LceStateSelector).invoke(p1 as LceStateGeneric<*, *>)
        11 -> (target as ScreenActionMapper).invoke(p1)
        12 -> {
            (target as ScreenActionFactory).invoke(p1)
            ScreenAction.NavigateToShoppingCart
        }
        14 -> (target as LceStateSelector).invoke(p1 as LceStateGeneric<*, *>)
        15 -> {
            (target as ScreenActionFactory).invoke(p1)
            ScreenAction.SearchInputCleared
        }
        16 -> (target as ScreenActionFactory).invoke(p1)
        17 -> (target as ScreenActionFactory).invoke(p1)
        18 -> (target as ScreenActionFactory).invoke(p1)
        19 -> {
            (target as ScreenActionFactory).invoke(p1)
            ScreenAction.NavigateBack
        }
        20 -> (target as ScreenActionFactory).invoke(p1)
        21 -> {
            (target as ScreenActionFactory).invoke(p1)
            ScreenAction.ExpandCategoriesClicked
        }
        23 -> (target as ScreenActionFactory).invoke(p1)
        24 -> {
            (target as ScreenActionFactory).invoke(p1)
            OpenFilter
        }
        25 -> {
            (target as ScreenActionFactory).invoke(p1)
            BackPressed
        }
        26 -> (target as ScreenActionFactory).invoke(p1)
        // Mode 27 is the only mode that forwards to a ControllerAction target.
        27 -> (target as ControllerAction).invoke(p1)
        28 -> (target as ScreenActionFactory).invoke(p1)
        else -> (target as ScreenActionFactory).invoke(p1)
    })

    override fun onMenuItemClick(aItem: MenuItem): Boolean {
        (target as MapTabsController).apply {
            // Only the shopping-cart item does anything. It sends Unit through RelayHelpers.accept
            // with 1 and the controller's events. Other items are ignored.
            when (aItem.itemId) {
                R.id.action_shopping_cart -> RelayHelpers.accept(1, Unit, events)
            }
        }
        // Returning true marks every click as handled, including clicks on items that matched
        // nothing.
        return true
    }

    /**
     * Mode 7 queries a ScreenActionMapper, and every other mode queries a ScreenActionFactory. The
     * answer is cast to Boolean, so a non-Boolean result throws. For example, a factory in mode 1
     * given "ab" returns true, so that item passes.
     */
    override fun test(aT: Any): Boolean = when (mode) {
        7 -> (target as ScreenActionMapper).invoke(aT) as Boolean
        else -> (target as ScreenActionFactory).invoke(aT) as Boolean
    }
}
