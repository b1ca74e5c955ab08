/*
 * Holds the ReplacementOptionsPresenter it is constructed with and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

class ActionsReducer(
    private val presenter: ReplacementOptionsPresenter
) {
}
