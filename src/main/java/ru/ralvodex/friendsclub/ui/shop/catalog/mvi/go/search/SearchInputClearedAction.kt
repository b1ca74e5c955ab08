/*
 * Emits Unit through the stopRelay of the presenter's search model and always returns null, so
 * only the emission matters.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl

class SearchInputClearedAction(val presenter: GoSearchPresenter) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.searchMainModel as SearchMainModelImpl).stopRelay.accept(Unit)
        return null
    }
}
