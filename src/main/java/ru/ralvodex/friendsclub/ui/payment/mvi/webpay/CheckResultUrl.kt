/*
 * Action carrying a URL the page navigates to, checked alongside finished pages.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

data class CheckResultUrl(val url: String) : Action()
