/*
 * Holds a nullable QrCodeController reference that stays null until assigned.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

class ViewStateDiffDispatcher {
  var controller: QrCodeController? = null
}
