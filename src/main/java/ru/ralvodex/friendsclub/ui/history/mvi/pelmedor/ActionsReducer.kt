/*
 * Holds the presenter so that the reducer logic can reach the presenter's dependencies.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

class ActionsReducer(val presenter: PelmeDorPresenter)
