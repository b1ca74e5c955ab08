/*
 * Adapts one target object to three callback roles: a swipe-to-refresh listener, an RxJava
 * Function and an RxJava Predicate. Each role casts target when it is called, so a target of the
 * wrong type throws ClassCastException only at that moment. apply picks its cast by index.
 */
package app.ui.productcard

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import effects.EffectFunction
import intents.ActionMapper
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.BackPressed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PagingRetry
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketButtonClicked
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.PurchaseTicketDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.RefreshAction
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.Retry
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.ScreenAction
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.RefreshList
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.SaveFilter
import states.StateFunction

// Adapts the function held in target to the behaviour selected by index.
class ActionDispatcher(
    val target: Any,
    val index: Int
) : SwipeRefreshLayout.OnRefreshListener, Function<Any, Any>, Predicate<Any> {
  /**
   * Ignores index; target must be a ShowcaseController.
   */
  override fun onRefresh() {
    val controller = target as ShowcaseController
    // Pushes key 1 with Unit into the controller's events, the same key that IntentBinder index 4
    // passes to filterMap for ShowcaseController.
    controller.events.accept(1 to Unit)
    // Hides the spinner right after emitting, so the pull gesture never leaves it running.
    controller.binding.ticketsContainer.isRefreshing = false
  }

  override fun apply(item: Any): Any = when (index) {
    // The target's result is discarded here: index 0 returns ChangeAddress whatever the target
    // produced, and 4, 8, 11, 19, 20, 22, 23, 27, 28 and the else branch do the same with their
    // own constants.
    0 -> {
      (target as ActionFunction).invoke(item)
      ScreenAction.ChangeAddress
    }
    1 -> (target as ActionFunction).invoke(item)
    // The only branch that treats target as ObservableFunction.
    2 -> (target as ObservableFunction).invoke(item)
    3 -> (target as ActionFunction).invoke(item)
    4 -> {
      (target as ActionFunction).invoke(item)
      ScreenAction.PickAddressDialogDismissed
    }
    5 -> (target as ActionFunction).invoke(item)
    6 -> (target as ActionFunction).invoke(item)
    7 -> (target as ActionFunction).invoke(item)
    8 -> {
      (target as ActionFunction).invoke(item)
      SaveFilter
    }
    9 -> (target as ActionFunction).invoke(item)
    10 -> (target as ActionFunction).invoke(item)
    11 -> {
      (target as ActionMapper).invoke(item)
      RefreshList
    }
    13 -> (target as ActionMapper).invoke(item)
    14 -> (target as ActionMapper).invoke(item)
    15 -> (target as EffectFunction).invoke(item)
    17 -> (target as StateFunction).invoke(item)
    18 -> (target as ActionMapper).invoke(item)
    19 -> {
      (target as ActionMapper).invoke(item)
      RefreshAction
    }
    20 -> {
      (target as ActionMapper).invoke(item)
      Retry
    }
    21 -> (target as StateFunction).invoke(item)
    22 -> {
      (target as ActionMapper).invoke(item)
      PagingRetry
    }
    23 -> {
      (target as ActionMapper).invoke(item)
      BackPressed
    }
    24 -> (target as StateFunction).invoke(item)
    25 -> (target as ActionMapper).invoke(item)
    26 -> (target as ActionMapper).invoke(item)
    27 -> {
      (target as ActionMapper).invoke(item)
      PurchaseTicketButtonClicked
    }
    28 -> {
      (target as ActionMapper).invoke(item)
      PurchaseTicketDialogDismissed
    }
    else -> {
      (target as ActionMapper).invoke(item)
      // Reached by 12 and 16, which have no branch, and by any index below 0 or above 28; all of
      // them need an ActionMapper target.
      PurchaseTicketAlertDialogConfirmButton
    }
  }

  /**
   * Needs an ActionMapper whose index yields a Boolean, which there are 1 and 11; for example
   * ActionMapper(11) passes a state only when it is not loading.
   */
  override fun test(item: Any): Boolean = (target as ActionMapper).invoke(item) as Boolean
}
