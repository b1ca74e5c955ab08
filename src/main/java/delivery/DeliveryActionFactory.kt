/*
 * Turns an incoming value into a UI action or a state value, chosen by the integer kind fixed at
 * construction. Each invoke call switches on kind. Some kinds ignore the input and return a fixed
 * object. Others cast the input to the type one constructor needs and wrap it. Kinds 13 and 16
 * read a field out of a state instead. DeliveryFunctionAdapter calls these instances and casts
 * their results to the type each of its own kinds expects.
 */
package delivery

import com.selsalix.ui_scan_and_go.onboarding.GoToFendeMex
import com.selsalix.ui_scan_and_go.onboarding.OnBackPressed
import com.selsalix.ui_scan_and_go.onboarding.ViewPagerButtonVisibility
import com.selsalix.ui_scan_and_go.payment_result.error.GoToBucket
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusAction
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesAction
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.AddBiometryDialogDismissed
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.AddBiometryDialogNegativeButton
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.AddBiometryDialogPositiveButton
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricFace
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.Numeric
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.ReturnFromBiometricEnroll
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryScreen
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.RefreshBonusesHistoryList
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.UpdateBonusesHistoryList
import ru.ralvodex.friendsclub.ui.shared.accounts.success.CheckChange
import ru.ralvodex.friendsclub.ui.shared.accounts.success.CompleteRegistration
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.AddressHistoryUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliverRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.HistoryAddressesDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.HistoryAddressesDialogSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ProgressFormUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.Refresh
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShippingMethodDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.ShopChooserClicked

class DeliveryActionFactory(public val kind: Int) : Function1<Any, Any?> {

  /**
   * Where a kind casts with `as`, input of another type throws ClassCastException. Kinds that
   * return a fixed object ignore data entirely.
   */
  override fun invoke(data: Any): Any?
  {
    when(kind) {
      0-> return ShippingMethodDialogDismissed
      1-> return HistoryAddressesDialogDismissed
      // Example: kind 2 given an Address a returns HistoryAddressesDialogSelected(a).
      2-> return HistoryAddressesDialogSelected(data as Address)
      3-> return ShopChooserClicked
      4-> return NewsErrorClear
      5-> return Refresh
      6-> return DeliverRestrictionDialogDismissed
      // uncheckedCast lets the constructor's parameter type pick the target type. Because of
      // erasure, the generic part of that type, such as list elements, is not checked here.
      7-> return AddressHistoryUpdated(data.uncheckedCast())
      8-> return ProgressFormUpdated(data.uncheckedCast())
      9-> return ViewPagerButtonVisibility(data as Boolean)
      10-> return OnBackPressed
      11-> return GoToFendeMex
      12-> return PaymentStatusAction.OrderPayStatusUpdated(data.uncheckedCast())
      13-> return (data as BonusesHistoryScreen.ViewState).lceState
      14-> return DeeplinkEvent(data as DeeplinkData)
      15-> return RefreshBonusesHistoryList
      // Returns a Boolean rather than an action, which is the form DeliveryFunctionAdapter.test
      // needs: true when the state is content, false otherwise.
      16-> return (data as LceStateGeneric<*, *>).isContent
      17-> return UpdateBonusesHistoryList((data as LceStateGeneric<*, *>).content.uncheckedCast())
      18-> return CheckChange(data as Boolean)
      19-> return CompleteRegistration
      20-> return GoToBucket
      21-> return GoToBucket
      // Wraps the throwable as an error state, with null as the second argument. Non-Throwable
      // input fails the cast before any state is built.
      22-> return FavoritesAction.NextPageLoadingStateUpdate(LceStateGeneric.error(data as Throwable, null))
      23-> return FavoritesAction.FavoritesUpdate(data.uncheckedCast())
      // Example: kind 24 given the Char '7' returns Numeric('7'), while a String "7" fails the
      // cast.
      24-> return Numeric(data as Char)
      25-> return AddBiometryDialogPositiveButton
      26-> return AddBiometryDialogNegativeButton
      27-> return AddBiometryDialogDismissed
      28-> return ReturnFromBiometricEnroll
      else -> return BiometricFace
    }
  }
}

// Casts to the state type that the receiving constructor expects
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.uncheckedCast(): T = this as T
