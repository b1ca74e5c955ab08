/*
 * Wraps a Kotlin function object so RxJava operators can use it as a Function, BiFunction or
 * Predicate. The kind decides which delegate class is expected and what type the result must have.
 * In many kinds the delegate's result is discarded and a fixed action object is returned instead.
 * In the rest, the delegate's result is cast and passed on. Each kind must be paired with a
 * delegate of the matching class, because a mismatch throws ClassCastException on the first item.
 */
package delivery

import app.actionfactory.ActionCreator
import com.selsalix.ui_scan_and_go.onboarding.GoToFendeMex
import com.selsalix.ui_scan_and_go.onboarding.OnBackPressed
import com.selsalix.ui_scan_and_go.onboarding.ViewPagerButtonVisibility
import com.selsalix.ui_scan_and_go.payment_result.error.GoToBucket
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.orders.mapping.MappingFunction
import app.ui.popups.TabActionMapper
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.AddBiometryDialogDismissed
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.AddBiometryDialogNegativeButton
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.AddBiometryDialogPositiveButton
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.Numeric
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.RefreshBonusesHistoryList
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.UpdateBonusesHistoryList
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.UpdateLceState
import ru.ralvodex.friendsclub.ui.shared.accounts.success.CheckChange
import ru.ralvodex.friendsclub.ui.shared.accounts.success.CompleteRegistration
import ru.ralvodex.friendsclub.ui.shared.accounts.success.UpdateRegisterState
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.AddressHistoryUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliverRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliverRestrictionDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.FormSubmitted
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.HistoryAddressesDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.HistoryAddressesDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ProgressFormUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.Refresh
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShippingMethodDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShopChooserClicked

/**
 * delegate is cast on every call, not at construction, so a wrong delegate only shows up when a
 * value arrives.
 */
class DeliveryFunctionAdapter(
  val delegate: kotlin.Function<*>, val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

  /**
   * Kinds 7 and 19, and any kind above 28 or below 0, reach the last branch. There the delegate is
   * treated as a DeliveryActionFactory whose result is cast to Numeric.
   */
  override fun apply(data: Any) : Any {
     when (kind) {
      // The delegate still runs, so an input its own kind rejects still throws. Its result is then
      // dropped, and ShippingMethodDialogDismissed is returned whatever kind the delegate has.
      0 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return ShippingMethodDialogDismissed }
      1 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return HistoryAddressesDialogDismissed }
      // Example: given a DeliveryActionFactory of kind 2 and an Address a, this returns
      // HistoryAddressesDialogSelected(a). A factory of another kind fails the cast.
      2 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data) as HistoryAddressesDialogSelected  }
      3 -> { val i : TabActionMapper = delegate as TabActionMapper ;  return i.invoke(data) as FormSubmitted }
      4 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return ShopChooserClicked }
      5 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return NewsErrorClear }
      6 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return Refresh }
      8 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return DeliverRestrictionDialogDismissed }
      // A DeliveryStateMapper of kind 2 returns a List, which fails this cast. Its other kinds
      // return the result of localizeErrorState.
      9 -> { val i : DeliveryStateMapper = delegate as DeliveryStateMapper; return i.invoke(data)  as LceStateGeneric<*, *>}
      10 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data)  as AddressHistoryUpdated }
      11 -> { val i : DeliveryStateMapper = delegate as DeliveryStateMapper; return i.invoke(data)  as LceStateGeneric<*, *>}
      12 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data)  as ProgressFormUpdated }
      13 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data)  as ViewPagerButtonVisibility }
      14 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return OnBackPressed }
      15 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return GoToFendeMex }
      16 -> { val i : MappingFunction = delegate as MappingFunction; return i.invoke(data)  as UpdateLceState}
      17 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data)  as DeeplinkEvent }
      18 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return RefreshBonusesHistoryList }
      20 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data)  as UpdateBonusesHistoryList }
      // Example: a factory of kind 18 given true returns CheckChange(true), which passes this
      // cast.
      21 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data) as CheckChange }
      22 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return CompleteRegistration }
      23 -> { val i : MappingFunction = delegate as MappingFunction; return i.invoke(data) as UpdateRegisterState}
      24 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return GoToBucket }
      25 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return GoToBucket }
      26 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return AddBiometryDialogPositiveButton }
      27 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data)  ; return AddBiometryDialogNegativeButton }
      28 -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; i.invoke(data); return AddBiometryDialogDismissed }
      else -> { val i : DeliveryActionFactory = delegate as DeliveryActionFactory; return i.invoke(data) as Numeric }
    }
  }

  /**
   * Works only with a delegate whose result is a Boolean. A DeliveryActionFactory of kind 16 gives
   * true for content states, while a kind that returns an action throws ClassCastException. The
   * adapter's own kind is not consulted here.
   */
  override fun test(data: Any): Boolean {
    return (delegate as DeliveryActionFactory).invoke(data) as Boolean
  }

  /**
   * The two-argument form ignores kind. It expects an ActionCreator delegate whose result is a
   * DeliverRestrictionDialogPositiveButton.
   */
  override fun apply(data: Any, t: Any): Any {
    return (delegate as ActionCreator).invoke(data, t) as DeliverRestrictionDialogPositiveButton
  }
}
