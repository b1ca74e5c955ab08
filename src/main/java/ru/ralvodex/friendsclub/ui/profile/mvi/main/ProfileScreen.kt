/*
 * Contract for the profile screen. View exposes its user inputs as Observables, and ViewState is
 * the single immutable snapshot it renders. The three smaller data classes bundle the subsets of
 * state that list-building code works with: card binding with the shared account and token, or the
 * thumbs alone.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.ui.core.views.IconTextVerticalModel

object ProfileScreen {
    /**
     * Every stream except clickBanner emits Unit, so subscribers learn only that the event
     * happened.
     */
    interface View : MviView<ViewState> {
        val clickShowSettings: Observable<Unit>
        val clickShowAboutApp: Observable<Unit>
        val clickCall: Observable<Unit>
        val clickResult: Observable<Unit>
        val clickVolumes: Observable<Unit>
        val sharedAccountClick: Observable<Unit>
        val clickSharedMore: Observable<Unit>
        val clickFFFriends: Observable<Unit>
        val clickShops: Observable<Unit>
        val clickGames: Observable<Unit>
        val exitDialogConfirm: Observable<Unit>
        val clickCheckPrice: Observable<Unit>
        val refreshSharedAccount: Observable<Unit>
        val scanGoClicked: Observable<Unit>
        val dismissExitDialog: Observable<Unit>
        val clickAttachCard: Observable<Unit>
        val updateProfile: Observable<Unit>
        val clickPurchaseList: Observable<Unit>
        val showTransferBonuses: Observable<Unit>
        val clickExit: Observable<Unit>
        /**
         * This emits an Int per tap, which lets the receiver tell which banner was pressed.
         */
        val clickBanner: Observable<Int>
        val clickShowWriteEmail: Observable<Unit>
        val swipeToRefresh: Observable<Unit>
    }

    /**
     * isCardBound is nullable, which allows a third value besides true and false. profileState
     * carries String errors, while cardsState leaves both type arguments open.
     */
    data class ViewState(
        val isCardBound: Boolean?,
        val profileState: LceStateGeneric<*, String>,
        val cardsState: LceStateGeneric<*, *>,
        val isExitDialogVisible: Boolean,
        val sharedAccountState: SharedAccountState,
        val banners: List<BannerModel>,
        val snackErrorMessage: String?,
        val url: String?,
        val fcmToken: String,
        val thumbsList: List<ThumbsState>
    )

    /**
     * event is an Int paired with the icon and text model of one thumb tile.
     */
    data class ThumbsState(val event: Int, val iconTextVerticalModel: IconTextVerticalModel)

    /**
     * The nullable isCardAttached mirrors ViewState.isCardBound.
     */
    data class EpoxyListState(val isCardAttached: Boolean?, val sharedAccountState: SharedAccountState, val token: String)

    data class ThumbsEpoxyListState(val thumbsList: List<ThumbsState>)
}
