/*
 * Turns one input per call, such as a Unit click event, a string, a number, an LceState or a
 * network model, into an action, flag, reduced state or list, with `type` fixed at construction
 * choosing the branch. Each branch casts its input first, so an input of the wrong class throws
 * ClassCastException. Type 16 instead returns an Observable countdown, and types 23, 25 and 27
 * build the actions RxFunctionAdapter.apply casts to for its types 0, 3 and 5.
 */
package app.adapters

import io.reactivex.Observable
import app.adapter.RxFunctionAdapter
import app.dispatch5.TaggedDispatchFunction
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.CardBindingsNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.CardNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.OrderStatusNM
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toOrderStatus
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthPresenter
import java.util.concurrent.TimeUnit

/**
 * Bundles several small mapping functions; [type] selects which one [invoke] runs.
 */
class ActionMapper(val type: Int) : Function1<Any, Any?> {

  /**
   * The presenter is not kept; this constructor only fixes type 16, the countdown branch.
   */
  constructor(presenter: ConfirmAuthPresenter) : this(16)

  override fun invoke(value: Any): Any? {
    return when (type) {
      0 -> {
        // The Unit branches, here and below, only check the event's class; the action returned
        // never depends on it.
        value as Unit
        ScreenAction.NavigateToShoppingCart
      }
      1 -> {
        val text = value as String
        // Example: "ab" gives true and "abc" gives false; an empty string also gives true.
        text.length < 3
      }
      2 -> {
        val state = value as LceState<*>
        state.isContent && state.content != null
      }
      3 -> {
        // The text must be a String but is otherwise ignored.
        value as String
        ScreenAction.SearchInputCleared
      }
      4 -> ScreenAction.SearchInput(value as String, true)
      5 -> ScreenAction.SearchInput(value as String, false)
      6 -> {
        value as Unit
        ScreenAction.NavigateBack
      }
      7 -> ScreenAction.ProductItemClicked(value as ProductItem)
      8 -> ScreenAction.CategoryClicked(value as SimpleCategory)
      9 -> {
        value as Unit
        ScreenAction.DeliveryChangeNegativeButton
      }
      10 -> {
        val state = value as LceState<*>
        // Returns null when the state holds no content; content of another class throws.
        state.content as Profile?
      }
      11 -> ScreenAction.ProductDecrementEvent(value as ProductItem)
      12 -> {
        value as Unit
        ConfirmAuthAction.RemovePin
      }
      13 -> {
        value as Unit
        ConfirmAuthAction.CancelAction
      }
      14 -> ConfirmAuthAction.AddPin(value as Int)
      15 -> {
        value as Unit
        ConfirmAuthAction.ResendCode
      }
      16 -> {
        val seconds = value as Long
        // One tick per second, `seconds` ticks in total
        val observable = Observable.intervalRange(1L, seconds, 0L, 1L, TimeUnit.SECONDS)
        // Example: value 3 emits 1, 2 and 3, the first at once and then one per second; 0 emits
        // nothing and completes, and a negative count makes intervalRange throw.
        val tickMapper = TaggedDispatchFunction(seconds, 7)
        // Each tick goes through RxFunctionAdapter type 2, which casts the tick function's result
        // to Long, so this branch returns an Observable rather than an action.
        observable.map(RxFunctionAdapter(tickMapper, 2))
      }
      17 -> ConfirmAuthAction.UpdateSmsCode(value as String)
      18 -> {
        val state = value as LceState<*>
        // Drops the wallet result, keeping only whether it is present
        val content = (state.content as WalletAccountResult?)?.let { Unit }
        // Example: a present WalletAccountResult becomes Unit and a missing one stays null, while
        // loading and error carry over unchanged.
        LceStateGeneric(state.isLoading, content, state.error)
      }
      19 -> {
        value as Unit
        ConfirmAuthAction.CancelAction
      }
      20 -> {
        value as Unit
        ConfirmAuthAction.RetrySendSmsCode
      }
      21 -> {
        value as Unit
        ConfirmAuthAction.WriteUsClicked
      }
      22 -> ConfirmAuthAction.ParseSmsCode(value as String)
      23 -> ConfirmAuthAction.UpdateTimer(value as Long)
      24 -> {
        value as Unit
        ConfirmAuthAction.ClearError
      }
      25 -> ConfirmAuthAction.WalletState(value as LceState<*>)
      26 -> {
        val state = value as LceState<*>
        // Drops the wallet result, keeping only whether it is present
        val content = (state.content as WalletAccountResult?)?.let { Unit }
        LceStateGeneric(state.isLoading, content, state.error)
      }
      27 -> ConfirmAuthAction.ConfirmState(value as LceState<*>)
      28 -> (value as OrderStatusNM).toOrderStatus()
      else -> {
        // Any type above 28 or below 0 lands here; cards keep their order, and an empty card list
        // gives an empty list.
        val bindings = value as CardBindingsNM
        bindings.cards.map { card: CardNM ->
          BindedCard(card.bindingId, card.maskedPan, card.expiryDate, card.paymentWay, card.paymentSystem)
        }
      }
    }
  }
}
