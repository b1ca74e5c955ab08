/*
 * Handles back press by running the pop-to-root callback, then returns null so no further screen
 * action is emitted.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import app.ui.actions.PopToRootAction

class BackPressedCommand(private val callback: PopToRootAction) : (() -> ScreenAction?) {
    override fun invoke(): ScreenAction? {
        callback()
        return null
    }
}
