/*
 * Lists the actions the screen can produce, roughly one per View event. ReceivedError carries
 * connectivity at the moment of the error, while Error carries message text.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

sealed class ScreenActions
{
  data class PageStarted(val url: String) : ScreenActions()
  data class PageFinished(val url: String) : ScreenActions()
  data class Error(val error: String) : ScreenActions()

  object CloseClicked : ScreenActions()
  object Retry : ScreenActions()

  data class ReceivedError(val isConnected: Boolean) : ScreenActions()
  object ReceivedSslError  : ScreenActions()



}
