/*
 * Holds the presenter it was given; reduce uses this reference as its receiver.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

class ActionsReducer(val presenter: PurchaseAnniversaryPresenter) {

}
