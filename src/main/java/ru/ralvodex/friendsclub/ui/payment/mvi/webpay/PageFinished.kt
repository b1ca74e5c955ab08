/*
 * Action carrying the URL of a page whose load finished.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

data class PageFinished(val url: String) : Action()
