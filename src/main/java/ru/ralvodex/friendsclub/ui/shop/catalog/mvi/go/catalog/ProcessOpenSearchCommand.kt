/*
 * Invokes the plain callback given at construction and returns null; no route type is involved.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

class ProcessOpenSearchCommand(private val action: () -> Unit) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        action()
        return null
    }
}
