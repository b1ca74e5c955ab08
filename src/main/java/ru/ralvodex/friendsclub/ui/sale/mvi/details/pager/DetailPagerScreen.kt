/*
 * Declares the contract of a sale-details pager screen: an immutable ViewState and a View whose
 * four Rx Observables emit page swipes, favourite and share clicks on a Sale, and a bad-sales
 * signal.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.Sale

class DetailPagerScreen {
    /**
     * hasFavourite and sharedIsVisible are nullable, unlike favoriteIsVisible, so null is a third
     * case.
     */
    data class ViewState(
        val salesView: List<@JvmSuppressWildcards Any>,
        val sales: List<@JvmSuppressWildcards Sale>,
        val currentSale: Sale?,
        val analyticsCanSand: Boolean,
        val selected: String,
        val hasFavourite: Boolean?,
        val sharedIsVisible: Boolean?,
        val favoriteIsVisible: Boolean,
        val isAuthorized: Boolean,
        val shareLink: String?
    )

    interface View : MviView<ViewState> {
        fun pageSwipedIntent(): Observable<Int>
        fun favoriteClickIntent(): Observable<Sale>
        fun shareClickIntent(): Observable<Sale>
        fun badSalesIntent(): Observable<Unit>
    }
}
