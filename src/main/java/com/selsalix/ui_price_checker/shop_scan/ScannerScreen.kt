package com.selsalix.ui_price_checker.shop_scan

import ru.ralvodex.base.ui.mvi.core.MviView

interface ScannerScreen {

  interface View : MviView<ViewState>

  /**
   * Screen state. isManualEnterEnabled is nullable, so null is a third value apart from true and
   * false.
   */
  data class ViewState(val isLoading: Boolean,
                       val notFoundError: Boolean,
                       val error: String?,
                       val isScanningShopQR: Boolean,
                       val scanningIsBlocked: Boolean,
                       val foundProduct: ProductUM?,
                       val shopId: Long?,
                       val bucketId: Long?,
                       val qrResult: String?,
                       val isOpenDraneVanExist: Boolean,
                       val isDifferentShop: Boolean,
                       val isPurchaseConfirmation: Boolean,
                       val isManualEnterEnabled: Boolean?,
                       val stopScanner: Boolean,
                       val isSAG: Boolean)
}
