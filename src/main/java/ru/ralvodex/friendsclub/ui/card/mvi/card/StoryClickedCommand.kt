/*
 * Runs the injected PushRouteAction when triggered and yields no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import app.ui.actions.PushRouteAction

class StoryClickedCommand(private val action: PushRouteAction) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        action.invoke()
        return null
    }
}
