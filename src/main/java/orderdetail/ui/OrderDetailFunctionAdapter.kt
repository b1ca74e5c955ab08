/*
 * Adapts order-detail and card mappers to RxJava's Function and BiFunction interfaces and to a
 * toolbar menu listener. apply(o) casts target to the mapper type that kind expects and calls it.
 * It then either narrows the result to an event type or discards it and returns a fixed singleton.
 * The menu listener and the two-argument apply ignore kind and require target to be a
 * CardController or an ActionCreator. If target has the wrong type for the chosen kind or entry
 * point, it fails with ClassCastException on first use.
 */
package orderdetail.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.actionfactory.ActionCreator
import app.card.mapping.CardPresenterMapper
import app.card.mapping.EventMapper
import app.relay.RelayEvents
import app.stories.action.StoryResponseMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController
import ru.ralvodex.friendsclub.ui.card.mvi.card.PersonalPromotionsClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.DallaBexClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaNewsClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaScrollAnalyticService
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelOrderResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CloneToCartResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.GooglePayResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.LoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderInfoUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PayResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodCheck
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodChooserClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodRemoved
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodsDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.PaymentMethodsUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RefreshState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShippingMethodErrorDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShippingMethodErrorDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShoppingCartChangeClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.UnbindCard

/**
 * target is held untyped and cast only inside each call, so the constructor accepts any object
 * without checking it against kind.
 */
class OrderDetailFunctionAdapter(
    val target: Any,
    val kind: Int
) : Function<Any, Any?>, BiFunction<Any, Any, Any>, Toolbar.OnMenuItemClickListener {

  override fun apply(o: Any): Any? {
    when (kind) {
      // Kinds 0, 2, 4, 6 and 7 only narrow the factory's result, so the factory's own kind must
      // agree: a factory built with kind 25 returns PaymentMethodsUpdated, which this branch
      // accepts.
      0 -> {val b1 = target as OrderDetailEventFactory
        return b1(o) as PaymentMethodsUpdated}
      1 -> {val b1 = target as OrderDetailEventFactory
        // The factory's result is dropped and this branch always emits
        // ShippingMethodErrorDialogNegativeButton, so the call matters only for its input cast.
        b1(o)
        return ShippingMethodErrorDialogNegativeButton}
      2 -> {val b1 = target as OrderDetailEventFactory
        return b1(o) as PayResult}
      // The cast checks only that the result is an LceState; its type argument is erased and not
      // verified.
      3 -> {val b1 = target as OrderDetailStateMapper
        return b1(o) as LceState<Unit>}
      4 -> {val b1 = target as OrderDetailEventFactory
        return b1(o) as CloneToCartResult}
      5 -> {val b1 = target as OrderDetailStateMapper
        return b1(o) as LceState<Unit>}
      6 -> {val b1 = target as OrderDetailEventFactory
        return b1(o) as CancelOrderResult}
      7 -> {val b1 = target as OrderDetailEventFactory
        return b1(o) as LoadingState}
      8 -> {val b1 = target as OrderDetailStateMapper
        return b1(o) as LceState<Unit>}
      9 -> {val b1 = target as ActionMapper
        return b1(o) as UnbindCard}
      11 -> {val b1 = target as ActionMapper
        return b1(o) as PaymentMethodSelected}
      12 -> {val b1 = target as ActionMapper
        return b1(o) as PaymentMethodRemoved}
      13 -> {val b1 = target as ActionMapper
        // Where the mapper is called and a fixed object returned, the emitted value never depends
        // on o; the call runs only for its effects and casts.
        b1(o)
        return ShippingMethodErrorDialogDismissed}
      14 -> {val b1 = target as ActionMapper
        b1(o)
        return PaymentMethodsDialogDismissed}
      15 -> {val b1 = target as ActionMapper
        b1(o)
        return PaymentMethodChooserClicked}
      16 -> {val b1 = target as ActionMapper
        b1(o)
        return ShoppingCartChangeClicked}
      17 -> {val b1 = target as ActionMapper
        b1(o)
        return RefreshState}
      18 -> {val b1 = target as ActionMapper
        return b1(o) as GooglePayResult}
      19 -> {val b1 = target as OrderDetailStateMapper
        return b1(o) as OrderInfoUpdated}
      20 -> {val b1 = target as ActionMapper
        b1(o)
        return NewsErrorClear}
      21 -> {val b1 = target as StoryResponseMapper
        return b1(o) as CatalogSearchResponse}
      23 -> {val b1 = target as CardPresenterMapper
        b1(o)
        return YantaClicked}
      24 -> {val b1 = target as ActionMapper
        return b1(o) as YantaNewsClicked}
      25 -> {val b1 = target as CardPresenterMapper
        b1(o)
        return YantaClicked}
      26 -> {val b1 = target as EventMapper
        // This kind yields an Int rather than an event object.
        return b1(o) as Int}
      27 -> {val b1 = target as ActionMapper
        b1(o)
        return YantaScrollAnalyticService}
      28 -> {val b1 = target as ActionMapper
        return b1(o) as DallaBexClicked}
      else -> {val b1 = target as ActionMapper
        // This is the fallback for every kind not matched above, including 10 and 22; the mapper
        // result is discarded and PersonalPromotionsClicked is returned.
        b1(o)
        return PersonalPromotionsClicked}
    }
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    val b1 = target as CardController
    // Only the menu item with this id sends an event to the controller's events relay, but every
    // click returns true and is reported as handled.
    if (item.itemId == 2131363173)
      RelayEvents.accept(572537, Unit, b1.events)
    return true
  }

  override fun apply(
      o: Any,
      o1: Any
  ): Any {
    // Combines both values through the action creator and requires the result to be a
    // PaymentMethodCheck; kind is not consulted here.
    val b1 = target as ActionCreator
    return b1
        .invoke(o, o1) as PaymentMethodCheck
  }
}
