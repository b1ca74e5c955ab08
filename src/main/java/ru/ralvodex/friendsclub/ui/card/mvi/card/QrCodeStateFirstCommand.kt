/*
 * Runs the injected RouteBatchAction and returns no screen action, so all navigation happens
 * inside that batch.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.RouteBatchAction

class QrCodeStateFirstCommand(private val action: RouteBatchAction) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
