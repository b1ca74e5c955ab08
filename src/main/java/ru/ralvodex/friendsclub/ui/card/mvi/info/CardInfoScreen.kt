/*
 * Declares the contract of the card info screen: the immutable state types the view renders and
 * the streams of user gestures it emits. ViewState holds an optional ListState, which groups card
 * progress, two bonus histories, the advantage and banner and expansion flags. View extends
 * MviView over ViewState and exposes one Observable<Unit> per gesture.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.CardInfoModelView

interface CardInfoScreen {

    /**
     * cardInfo is nullable, so loading and error can be shown before any list content exists.
     */
    data class ViewState(val cardInfo: ListState?, val isLoading: Boolean, val errorVisible: Boolean)

    data class ListState(
        val cardInfo: CardInfo,
        val fillProfileBannerVisible: Boolean,
        val vipStatus: Boolean,
        val isKdPremium: Boolean,
        val friendshipHistoryButtonTitle: String,
        val monthBonusesHistory: BonusesHistoryInfo,
        val allBonusesHistory: BonusesHistoryInfo,
        val advantage: Advantage?,
        val isExpanded: Boolean
    )

    /**
     * Params carries the card status code into the scope, where the factory resolves it for the
     * presenter.
     */
    data class Params(val cardStatusCode: Profile.CardStatusCode)

    data class CardInfo(
        val statusTitle: String,
        val month: String,
        val status: CardInfoModelView.Status,
        val amountUntilNext: String,
        val nextStatusTitle: String,
        val progres: Int,
        val cardEnabled: Boolean
    )

    /**
     * All four fields are Strings, so values are formatted before this state is built.
     */
    data class BonusesHistoryInfo(
        val title: String,
        val discount: String,
        val bonuses: String,
        val economy: String
    )
    /**
     * Each Observable emits Unit, so subscribers learn only that the gesture happened.
     */
    interface View : MviView<ViewState> {
        fun onRefresh(): Observable<Unit>
        fun onGotoHistoryClick(): Observable<Unit>
        fun onGotoMoreClick(): Observable<Unit>
        fun onExpandedClicked(): Observable<Unit>
        fun onHideFillProfileClick(): Observable<Unit>
        fun onFillProfileClick(): Observable<Unit>
    }
}
