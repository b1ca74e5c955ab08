package com.selsalix.ui_scan_and_go.webpay

import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * startUrl, bucketId and timerStart are nullable; only isError and isLoading always hold a value.
 */
interface ScanGoWebPayScreen {
  interface View : MviView<ViewState>

  data class ViewState(
    val startUrl: String?,
    val isError: Boolean,
    val isLoading: Boolean,
    val bucketId: Long?,
    val timerStart: Boolean?
  )
}
