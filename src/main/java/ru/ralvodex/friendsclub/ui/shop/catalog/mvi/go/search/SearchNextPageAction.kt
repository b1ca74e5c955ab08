/*
 * Passes the page and query carried by the SearchNextPage action to searchByQuery on the
 * presenter's search model, then returns null.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl

class SearchNextPageAction(
    val presenter: GoSearchPresenter,
    val action: ScreenAction.SearchNextPage
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        (presenter.searchMainModel as SearchMainModelImpl).searchByQuery(action.page, action.query)
        return null
    }
}
