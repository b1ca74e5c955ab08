/*
 * Declares the favourite-sales screen contract: a ViewState with a nullable sale list, nullable
 * login and refresh flags and a non-null empty flag, and a View that renders it and exposes user
 * clicks, refresh, back and scroll as observable streams.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import ru.ralvodex.base.ui.mvi.core.MviView
import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale

class FavouriteSalesScreen {

    data class ViewState(
        val sales: List<Sale>?,
        val isLoggedIn: Boolean?,
        val isRefreshing: Boolean?,
        val isEmpty : Boolean
    )

    interface View : MviView<ViewState> {
        val loginClickedSub: Observable<Unit>
        val clickSale: Observable<ISale>
        val clickFavourite: Observable<Sale>
        val refreshSub: Observable<Unit>
        val clearRefresh: Observable<Unit>
        val backClick: Observable<Unit>
        val saleScroll: Observable<Unit>
    }
}
