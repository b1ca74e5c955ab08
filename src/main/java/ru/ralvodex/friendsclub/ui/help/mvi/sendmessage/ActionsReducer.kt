/*
 * Holds a SendMessagePresenter reference; the class declares no members or logic.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

class ActionsReducer(
    val presenter: SendMessagePresenter
) {
}
