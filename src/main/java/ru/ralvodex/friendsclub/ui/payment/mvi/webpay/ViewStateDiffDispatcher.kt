/*
 * Holds the controller that render reaches through; it must be set before first access.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

class ViewStateDiffDispatcher {
    lateinit var controller: WebPayController
}
