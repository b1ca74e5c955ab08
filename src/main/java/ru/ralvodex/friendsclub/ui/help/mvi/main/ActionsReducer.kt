/*
 * Keeps a private reference to the HelpPresenter it is constructed with.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

internal class ActionsReducer(private val presenter: HelpPresenter) {

}
