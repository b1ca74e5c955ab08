/*
 * Holds the presenter; it currently declares no reducing logic.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

class ActionsReducer(val presenter: InformationMessagePresenter) {

}
