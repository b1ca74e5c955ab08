/*
 * Holds both the render state and the view contract of the preferred sales screen. The View
 * interface extends MviView over ViewState and exposes each user intent as an RxJava Observable
 * that the presenter can subscribe to.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.sale.Backdrop
import ru.ralvodex.friendsclub.domain.entities.sale.PersonalPromotion
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent

class PreferredScreen {

    /**
     * Every field is nullable. linkUrl, promotionBackdrop and shareData are wrapped in
     * SingleEvent, unlike the sales list, the flag and the banners.
     */
    data class ViewState(
        val sales: List<Sale>?,
        val isAuthorized: Boolean?,
        val personalPromotion: PersonalPromotion?,
        val linkUrl: SingleEvent<String>?,
        val promotionBackdrop: SingleEvent<Backdrop>?,
        val walletBanners: WalletBanners?,
        val shareData: SingleEvent<String>?
    )

    interface View : MviView<ViewState> {
        fun favouriteIntent(): Observable<Sale>
        fun onAuthorizedClicked(): Observable<Unit>
        fun onAnalyticsScroll(): Observable<Unit>
        fun refreshIntent(): Observable<Unit>
        fun showDetailsIntent(): Observable<Sale>
        /**
         * Emits an Int payload rather than the clicked object, unlike the Sale-typed intents.
         */
        fun onBannerClicked(): Observable<Int>
        fun onPromotionBackdropClicked(): Observable<Int>
        fun onPromotionBackdropDismissed(): Observable<Unit>
    }
}
