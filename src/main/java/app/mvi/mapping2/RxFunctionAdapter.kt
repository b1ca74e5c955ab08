/*
 * Wraps one target object so it can be passed wherever RxJava expects a Function, BiFunction,
 * Consumer or Predicate, or where the barcode scanner expects a BarcodeCallback. The kind number,
 * fixed at construction, decides inside each interface method which type the target is cast to and
 * what the result is checked against or replaced by. The target is cast again on every call. A
 * target that does not match its kind therefore fails with ClassCastException on first use, not
 * when the adapter is built.
 */
package app.mvi.mapping2

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import app.actionfactory.ActionCreator
import app.orders.mapping.MappingFunction
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.GotoDetails
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.GotoProfile
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.IsProfileFilled
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.RefreshPurchaseHistoryList
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.ShowPurchaseDetails
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.UpdateLceState
import ru.ralvodex.friendsclub.ui.history.mvi.purchases.UpdatePurchaseHistoryList
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.BankClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ConfirmState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.RequestWalletInfo
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.SelectBankState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateMessageServer
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.WalletResponse

// kind selects which wrapped function is called and which result type it yields
class RxFunctionAdapter(val target: Any, val kind: Int) :
  BiFunction<Any, Any, Any>,
  Function<Any, Any>,
  Consumer<Any>,
  Predicate<Any>,
  BarcodeCallback {

  /**
   * accept ignores kind. It always treats the target as QrCodeActions and drops what it returns,
   * so a Consumer adapter must wrap a QrCodeActions.
   */
  override fun accept(p0: Any) {
    (target as QrCodeActions).invoke(p0)
  }

  override fun apply(p0: Any): Any {
    // Branches take two shapes. A cast branch returns the target's own result after checking its
    // type. A block branch calls the target only for its effect and returns a fixed object, e.g.
    // kind 8 yields ConfirmState whatever the mapper returned. Kinds not listed here, such as 2,
    // 3, 24 or 26, reach else and must produce a BarcodeSearchState.
    return when (kind) {
      1 -> (target as StateMapper).invoke(p0) as String
      4 -> (target as StateMapper).invoke(p0) as LceStateGeneric<*, *>
      5 -> (target as StateMapper).invoke(p0) as QrCodeState
      // Kinds 6 and 11 are the only ones using QrCodeActions; 11 yields an ObservableSource,
      // suited to a flattening operator.
      6 -> (target as QrCodeActions).invoke(p0) as LceStateGeneric<*, *>
      7 -> (target as StateMapper).invoke(p0) as SelectBankState
      8 -> { (target as StateMapper).invoke(p0); ConfirmState }
      9 -> { (target as StateMapper).invoke(p0); BankClicked }
      11 -> (target as QrCodeActions).invoke(p0) as ObservableSource<*>
      12 -> (target as StateMapper).invoke(p0) as UpdateMessageServer
      // Kind 15 discards the mapper result and always yields true.
      15 -> { (target as StateMapper).invoke(p0); true }
      16 -> { (target as StateMapper).invoke(p0); GotoDetails }
      17 -> { (target as StateMapper).invoke(p0); GotoProfile }
      18 -> { (target as StateMapper).invoke(p0); RefreshPurchaseHistoryList }
      19 -> (target as StateMapper).invoke(p0) as ShowPurchaseDetails
      // Only kind 20 goes through MappingFunction.
      20 -> (target as MappingFunction).invoke(p0) as UpdateLceState
      22 -> (target as StateMapper).invoke(p0) as UpdatePurchaseHistoryList
      23 -> (target as StateMapper).invoke(p0) as DeeplinkEvent
      25 -> (target as StateMapper).invoke(p0) as IsProfileFilled
      27 -> { (target as StateMapper).invoke(p0); ScreenAction.ErrorShow }
      28 -> { (target as StateMapper).invoke(p0); ScreenAction.BackToScreen }
      else -> (target as StateMapper).invoke(p0) as ScreenAction.BarcodeSearchState
    }
  }

  /**
   * The decoded text and its barcode format are sent to the controller's events as a nested Pair
   * keyed by 1002, so whatever reads events must accept that shape.
   */
  override fun barcodeResult(result: BarcodeResult) {
    ((target as BarcodeSearchController).events).accept(1002 to (result.result.text to result.result.barcodeFormat))
  }

  /**
   * Kind 0 expects the ActionCreator to return a WalletResponse, and every other kind expects a
   * RequestWalletInfo.
   */
  override fun apply(p0: Any, p1: Any): Any {
    return when (kind) {
      0 -> (target as ActionCreator).invoke(p0, p1) as WalletResponse
      else -> (target as ActionCreator).invoke(p0, p1) as RequestWalletInfo
    }
  }

  /**
   * Each branch casts the mapper result to Boolean, so a non-Boolean or null result throws instead
   * of counting as false.
   */
  override fun test(p0: Any): Boolean {
    return when (kind) {
      10 -> { (target as StateMapper).invoke(p0) as Boolean }
      13 -> { (target as StateMapper).invoke(p0) as Boolean }
      14 -> { (target as StateMapper).invoke(p0) as Boolean }
      21 -> { (target as StateMapper).invoke(p0) as Boolean }
      else ->
      { (target as StateMapper).invoke(p0) as Boolean }
    }

    }
  }
