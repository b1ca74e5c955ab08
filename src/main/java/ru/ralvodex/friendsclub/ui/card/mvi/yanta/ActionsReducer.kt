/*
 * Keeps the presenter it is given and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

class ActionsReducer(private val presenter: YantaPresenter) {

}
