/*
 * Runs the supplied callback when invoked and always returns null, so it yields no ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

class ProductItemClickedAction(val callback: () -> Unit) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        callback()
        return null
    }
}
