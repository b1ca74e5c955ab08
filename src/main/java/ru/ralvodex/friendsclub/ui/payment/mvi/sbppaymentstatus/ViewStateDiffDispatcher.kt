/*
 * Only holds a nullable controller reference, null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus

class ViewStateDiffDispatcher {
  var controller: SbpPaymentStatusController? = null
}
