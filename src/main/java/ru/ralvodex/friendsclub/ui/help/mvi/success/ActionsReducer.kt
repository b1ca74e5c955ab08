/*
 * Has no members; SuccessPresenter creates and keeps one instance of it.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.success

class ActionsReducer {

}
