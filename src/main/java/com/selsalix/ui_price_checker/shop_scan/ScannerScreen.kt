/*
 * Declares the contract of a scanner screen in an MVI setup: the View exposes user and UI events
 * as RxJava Observables and renders one immutable ViewState snapshot at a time.
 */
package com.selsalix.ui_price_checker.shop_scan

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface ScannerScreen {

  /**
   * Each Observable is an intent stream the presenter subscribes to; the Unit streams carry only
   * the fact that the event happened.
   */
  interface View : MviView<ViewState> {
    val onBackPressed: Observable<Unit>
    val backDropCanceled: Observable<Unit>
    /**
     * The shop id read from a shop QR code.
     */
    val onQrOrCodeScanned: Observable<String>
    /**
     * A product barcode, scanned or entered by hand.
     */
    val onProductScanned: Observable<String>
    val onErrorShown: Observable<Unit>
    val onFoundProductShown: Observable<Unit>
    val onGoHomePressed: Observable<Unit>
    val onGoToDraneVanScreen: Observable<Unit>
    val onGoToScanWithExistDraneVan: Observable<Unit>
    /**
     * The shop id read from a bucket QR code.
     */
    val onGoToFirstStep: Observable<String>
    val onReturnToMainScreen: Observable<Unit>
    val onReturnToGeolocation: Observable<Unit>
  }

  /**
   * As a data class, a changed screen is a copy with new field values, and equality compares every
   * field; isManualEnterEnabled is a nullable Boolean, so it has three states.
   */
  data class ViewState(val isLoading: Boolean,
                       val error: Boolean,
                       val notFoundError: String?,
                       val isScanningShopQR: Boolean,
                       val isScanPaused: Boolean,
                       val foundProduct: ProductUM?,
                       val shopId: Long?,
                       val bucketId: Long?,
                       val qrResult: String?,
                       val isOpenDraneVanExist: Boolean,
                       val isPurchaseConfirmation: Boolean,
                       val isFlashEnabled: Boolean,
                       val isManualEnterEnabled: Boolean?,
                       val isGoHomeVisible: Boolean,
                       val stopScanner: Boolean)
}
