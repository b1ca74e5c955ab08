/*
 * Holds a WebPayPresenter as a public property and defines no other members.
 */
package ru.ralvodex.friendsclub.ui.payment.mvi.webpay

class ActionsReducer(val presenter: WebPayPresenter) {

}
