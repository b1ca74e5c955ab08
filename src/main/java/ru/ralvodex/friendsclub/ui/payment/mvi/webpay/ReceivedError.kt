/*
 * Singleton action with no data; one instance serves every occurrence.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

object ReceivedError : Action()
