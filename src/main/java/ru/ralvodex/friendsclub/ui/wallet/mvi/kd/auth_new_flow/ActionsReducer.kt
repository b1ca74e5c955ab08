/*
 * Keeps the presenter it is constructed with and declares nothing else.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow

class ActionsReducer(
    private val presenter: AuthNewFlowPresenter
)
