/*
 * Runs the push-route callback that opens the cart and returns null, so no further screen action
 * follows.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import app.ui.actions.PushRouteAction

class ProductNavigateToCartCommand(private val callback: PushRouteAction) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        callback()
        return null
    }
}
