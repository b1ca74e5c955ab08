/*
 * Holds an InformationPresenter passed in at construction and declares no behaviour.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.information

class ActionsReducer(
    val presenter: InformationPresenter
)
