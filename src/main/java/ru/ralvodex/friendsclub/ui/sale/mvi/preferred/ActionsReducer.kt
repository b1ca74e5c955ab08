/*
 * Keeps the PreferredPresenter passed at construction and declares nothing else.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

class ActionsReducer(val presenter: PreferredPresenter) {

}
