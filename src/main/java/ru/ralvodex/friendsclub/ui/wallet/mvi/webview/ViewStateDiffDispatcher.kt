/*
 * Only holds a controller; since the field is lateinit, reading it before assignment throws.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.webview

class ViewStateDiffDispatcher {

  lateinit var controller: KdPayWebViewController


}
