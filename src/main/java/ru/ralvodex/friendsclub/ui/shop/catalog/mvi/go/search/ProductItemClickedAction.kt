package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import app.ui.actions.PushRouteAction

/**
 * Runs the route push only for its side effect and yields no follow-up ScreenAction.
 */
class ProductItemClickedAction(val callback: PushRouteAction) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        callback()
        return null
    }
}
