/*
 * Performs one of several UI actions as a function object, chosen by an integer mode and applied
 * to two untyped arguments that are cast only when the action runs. One mode rewinds the Conductor
 * backstack to the last controller tagged with a route's path. Other modes forward an event to an
 * Epoxy controller's relay, send a card binding id through RelayEvents with a mode-specific code,
 * run an optional callback and then dismiss a dialog, or clear an UpRead field. If the arguments
 * do not match the types a mode expects, the cast throws ClassCastException at invoke time, not at
 * construction.
 */
package app.ui.actions

import android.app.AlertDialog
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.selsalix.ui_price_checker.shop_select.ShopUM
import com.selsalix.ui_price_checker.shop_select.ShopsEpoxyController
import app.relay.RelayEvents
import go.orderdetail.GoOrderDetailController
import go.ordering.OrderCreationController
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.main.list.ProfileThumbsEpoxyController
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.UpReadEpoxyController
import timber.log.Timber

/**
 * What first and second must be depends entirely on mode, so a caller has to pair each mode with
 * the argument types its branch casts to.
 */
class ControllerActions(
  private val mode: Int,
  private val first: Any?,
  private val second: Any?,
) : () -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (mode) {
    0 -> {
      val router = first as ConductorAppRouter
      val route = second as Route
      val routerBackstack = router.conductorRouter.backstack
      //search for last transaction with the path of the given route
      val backstackToPush = routerBackstack.dropLastWhile { it.tag() != (route as SparRoute).path }
      // dropLastWhile removes controllers from the top until it reaches one whose tag equals the
      // route path. For example, tags [A, B, C, D] with path B leave [A, B]. If no tag matches,
      // the list becomes empty, the backstack is left unchanged and only a debug line is logged.
      backstackToPush
        .takeIf { it.isNotEmpty() }
        ?.let { router.conductorRouter.setBackstack(it, HorizontalChangeHandler(200, true)) }
        ?: Timber.d("failed to popTo(${route.javaClass.simpleName}): no such route found")
      // Branches return Unit explicitly so that every arm of the when gives a value for the Any?
      // result.
      Unit
    }
    // The relay receives the thumbs event paired with Unit as its payload.
    1 -> (first as ProfileThumbsEpoxyController).eventsRelay.accept(
      (second as ProfileScreen.ThumbsState).event to Unit
    )
    2 -> {
      val controller = first as GoOrderDetailController
      val state = second as OrderDetailScreen.BindedCardDeletionDialogState
      // The same binding id is sent with a different code for each controller type, so each mode
      // reaches its own handler in RelayEvents.
      RelayEvents.accept(16, state.bindingId, controller.events)
      Unit
    }
    3 -> {
      val controller = first as OrderCreationController
      val state = second as OrderDetailScreen.BindedCardDeletionDialogState
      RelayEvents.accept(1029, state.bindingId, controller.events)
      Unit
    }
    4 -> {
      // The callback may be null, and the dialog is still dismissed in that case.
      val callback = first as (() -> Any?)?
      val dialog = second as AlertDialog
      // The callback runs before the dismiss, so it executes while the dialog is still showing.
      callback?.invoke()
      dialog.dismiss()
      Unit
    }
    5 -> UpReadEpoxyController.handleInputClear(
      first as UpReadEpoxyController,
      second as UpReadScreen.Field.TextField
    )
    6 -> UpReadEpoxyController.handleRadioClearRequest(
      first as UpReadEpoxyController,
      second as UpReadScreen.Field.RadioField
    )
    // The pair's key is the shop-choose constant and its value is second, cast to ShopUM.
    11 -> (first as ShopsEpoxyController).eventRelay.accept(ShopsEpoxyController.EVENT_SHOP_CHOOSE to second as ShopUM)
    else -> {
      // Every mode not listed above falls into this branch, including 7 to 10 and any other value.
      val controller = first as OrderDetailController
      val state = second as OrderDetailScreen.BindedCardDeletionDialogState
      RelayEvents.accept(15, state.bindingId, controller.events)
      Unit
    }
  }
}
