package ru.ralvodex.friendsclub.ui.profile.mvi.main

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.core.views.IconTextVerticalModel

/**
 * Groups the view contract and the state types for the profile screen.
 */
object ProfileScreen {
    interface View : MviView<ViewState>

    /**
     * A data class, so two states with equal fields compare equal. thumbsList is typed Any and may
     * hold mixed item types.
     */
    data class ViewState(
        val isCardBound: Boolean?,
        val profileState: LceState<Profile>,
        val cardsState: LceState<Unit>,
        val isExitDialogVisible: Boolean,
        val sharedAccountState: SharedAccountState,
        val banners: List<Banner>,
        val snackErrorMessage: String?,
        val url: String?,
        val fcmToken: String,
        val thumbsList: List<Any>
    )

    data class ThumbsState(val event: Int, val iconTextVerticalModel: IconTextVerticalModel)

    /**
     * Holds only the fields that the card and account list rows read.
     */
    data class EpoxyListState(val isCardAttached: Boolean?, val sharedAccountState: SharedAccountState, val token: String)

    data class ThumbsEpoxyListState(val thumbsList: List<Any>)
}
