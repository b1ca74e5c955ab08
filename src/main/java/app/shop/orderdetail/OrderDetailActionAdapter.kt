/*
 * Adapts one target object to RxJava's Function, BiFunction and Consumer and to a Toolbar
 * menu-click listener for the order-detail screen. In apply, the kind number fixed at construction
 * picks which mapper or factory type the target is cast to. It also decides whether the call's
 * result is passed on or replaced by a fixed event object. The menu listener ignores kind, treats
 * the target as an OrderDetailController and writes into its events. Casts happen on each call, so
 * a target that does not fit its kind only fails once the adapter is invoked.
 */
package app.shop.orderdetail

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.actionfactory.ActionCreator
import app.crypto.helpers.ProviderHelpers
import app.mvi.mapping2.StateMapper
import orderdetail.ui.ActionMapper
import orderdetail.ui.OrderDetailEventFactory
import orderdetail.ui.OrderDetailStateMapper
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.ScreenAction
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.Back
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.BannerEvaluationClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.BindedCardDeletionDialogAccepted
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.BindedCardDeletionDialogDeclined
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.CancelOrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailController
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ProductListExpandedChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RatingChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RatingDialogDismiss
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RatingDialogFeedbackClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.RepeatOrderClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.SbpPayResult
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.SendRatingClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.ShippingMethodErrorDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.UpdateEvaluationState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletDialogButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletPay
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.WalletState

// kind selects which wrapped function is called and which result type it yields
class OrderDetailActionAdapter(val target: Any, val kind: Int) :
  Function<Any, Any>,
  Toolbar.OnMenuItemClickListener,
  BiFunction<Any, Any, Any>,
  Consumer<Any> {

  /**
   * accept ignores kind and always treats the target as OrderDetailStateMapper, discarding its
   * return value.
   */
  override fun accept(p0: Any) {
    (target as OrderDetailStateMapper).invoke(p0)
  }

  override fun apply(p0: Any): Any {
    // Block branches call the target only for its side effect and then emit a fixed event, e.g.
    // kind 5 yields RepeatOrderClicked regardless of what the factory returned. Cast branches pass
    // the target's result through after checking its type.
    return when (kind) {
      // Kinds 0 and 1 reuse the barcode-search ScreenAction types with a StateMapper target.
      0 -> { (target as StateMapper).invoke(p0); ScreenAction.BackPressed }
      1 -> (target as StateMapper).invoke(p0) as ScreenAction.OnBarcode
      // Kinds 3 and 6 are the only ones routed through ActionMapper.
      3 -> { (target as ActionMapper).invoke(p0); SbpPayResult }
      4 -> { (target as OrderDetailEventFactory).invoke(p0); ProductListExpandedChanged }
      5 -> { (target as OrderDetailEventFactory).invoke(p0); RepeatOrderClicked }
      6 -> { (target as ActionMapper).invoke(p0); BannerEvaluationClicked }
      7 -> { (target as OrderDetailEventFactory).invoke(p0); CancelOrderClicked }
      8 -> { (target as OrderDetailEventFactory).invoke(p0); Back }
      9 -> (target as OrderDetailEventFactory).invoke(p0) as BindedCardDeletionDialogAccepted
      12 -> { (target as OrderDetailEventFactory).invoke(p0); BindedCardDeletionDialogDeclined }
      13 -> { (target as OrderDetailEventFactory).invoke(p0); CancelDialogPositiveButton }
      14 -> { (target as OrderDetailEventFactory).invoke(p0); CancelDialogDismissed }
      15 -> { (target as OrderDetailEventFactory).invoke(p0); RatingDialogDismiss }
      16 -> (target as OrderDetailEventFactory).invoke(p0) as RatingChanged
      17 -> { (target as OrderDetailEventFactory).invoke(p0); ShippingMethodErrorDialogPositiveButton }
      18 -> (target as OrderDetailEventFactory).invoke(p0) as SendRatingClicked
      19 -> { (target as OrderDetailEventFactory).invoke(p0); RatingDialogFeedbackClicked }
      20 -> { (target as OrderDetailEventFactory).invoke(p0); WalletDialogButton }
      21 -> { (target as OrderDetailEventFactory).invoke(p0); WalletDialogDismissed }
      22 -> (target as OrderDetailEventFactory).invoke(p0) as UpdateEvaluationState
      // Kind 23 returns an ObservableSource for a flattening operator, while kind 24 must return a
      // Pair.
      23 -> (target as OrderDetailStateMapper).invoke(p0) as ObservableSource<*>
      24 -> (target as OrderDetailStateMapper).invoke(p0) as Pair<*, *>
      25 -> (target as OrderDetailEventFactory).invoke(p0) as WalletPay
      27 -> (target as OrderDetailStateMapper).invoke(p0) as LceStateGeneric<*, *>
      // Kind 28 must give a Boolean. Any unlisted kind, such as 2, 10, 11 or 26, falls to else,
      // where the state mapper must return a List or the cast throws.
      28 -> (target as OrderDetailEventFactory).invoke(p0) as Boolean
      else -> (target as OrderDetailStateMapper).invoke(p0) as List<*>
    }
  }

  override fun onMenuItemClick(item: MenuItem): Boolean {
    // Only the about_shop item triggers anything: 1 paired with Unit is sent to the controller's
    // events through ProviderHelpers.
    if (item?.itemId == R.id.about_shop) {
      ProviderHelpers.emitIntegerUnitPair(1, Unit, (target as OrderDetailController).events)
    }
    // Returning false marks the click as not consumed, even for about_shop, so other handling of
    // the same click can still run.
    return false
  }

  /**
   * Kind 10 expects the ActionCreator to produce a String, and every other kind must produce a
   * WalletState; a mismatch throws ClassCastException.
   */
  override fun apply(p0: Any, p1: Any): Any {
    return when (kind) {
      10 -> (target as ActionCreator).invoke(p0, p1) as String
      else -> (target as ActionCreator).invoke(p0, p1) as WalletState
    }
  }
}
