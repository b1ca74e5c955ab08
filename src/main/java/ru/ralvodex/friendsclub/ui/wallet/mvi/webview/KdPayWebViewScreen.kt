/*
 * Defines the contract for a web-view screen. Params supplies the starting URL. The View turns
 * user and page-load events into observables, and ViewState is rendered back. SystemIntent
 * separates email from phone targets and reaches the view once through a SingleEvent.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

object KdPayWebViewScreen {


  data class Params(
    val url: String
  )

  /**
   * The url is nullable, and the error, loading and content flags are separate fields.
   */
  data class ViewState(
    val url: String?,
    val isError: Boolean,
    val error: String,
    val isLoading: Boolean,
    val isContent: Boolean,
    val intent: SingleEvent<SystemIntent?>,
  )

  interface View : MviView<ViewState> {
    fun backButtonClicked(): Observable<Unit>

    fun onPageStarted(): Observable<String>

    /**
     * Emits on a load error; the presenter reads connectivity itself at that moment.
     */
    fun onReceiveError(): Observable<Unit>

    fun onPageFinished(): Observable<String>

    fun onSslError(): Observable<Unit>

    fun retry(): Observable<Unit>
  }

  sealed class SystemIntent {
    data class Email(val url: String?) : SystemIntent()
    data class Phone(val url: String?): SystemIntent()
  }
}
