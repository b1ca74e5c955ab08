/*
 * Defines the MVI contract for a web payment screen: the view emits page, error, retry, back and
 * deferred-check events as Rx Observables and renders a ViewState.
 */
package com.selsalix.ui_scan_and_go.webpay

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface ScanGoWebPayScreen {
  /**
   * Page events carry the page's URL; the others are signals.
   */
  interface View : MviView<ViewState> {
    val onPageStarted: Observable<String>
    val onPageFinished: Observable<String>
    val onReceivedError: Observable<Unit>
    val onRetry: Observable<Unit>
    fun observeBackAction(): Observable<Unit>
    fun observeDeferredCheck(): Observable<Unit>
  }

  data class ViewState(
    val startUrl: String?,
    val isError: Boolean,
    val isLoading: Boolean,
    val bucketId: Long?,
    val timerStart: Boolean?
  )
}
