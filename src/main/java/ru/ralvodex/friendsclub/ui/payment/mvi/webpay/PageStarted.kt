/*
 * Action carrying the URL of a page whose load began.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

data class PageStarted(val url: String) : Action()
