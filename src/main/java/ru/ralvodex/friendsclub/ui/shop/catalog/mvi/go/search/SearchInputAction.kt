/*
 * Searches the presenter's search model using the typed input, always starting from page 1, and
 * returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl

class SearchInputAction(
    val presenter: GoSearchPresenter,
    val action: ScreenAction.SearchInput
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.searchMainModel as SearchMainModelImpl).searchByQuery(1, action.input)
        return null
    }
}
