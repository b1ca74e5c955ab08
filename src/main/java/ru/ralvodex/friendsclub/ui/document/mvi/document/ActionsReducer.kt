/*
 * Holds a DocumentWalletPresenter in a public read-only property and defines no behavior.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

class ActionsReducer(val presenter: DocumentWalletPresenter) {

}
