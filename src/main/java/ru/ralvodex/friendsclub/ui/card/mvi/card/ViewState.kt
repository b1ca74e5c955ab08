package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

/**
 * listState and sharedAccountState must always be supplied; card, profile, messages and both
 * dialog states may be null independently.
 */
data class ViewState(
    val cardState: CardState?,
    val profile: Profile?,
    val listState: ListState,
    val sharedAccountState: SharedAccountState,
    val isAccountReady: Boolean,
    val unreadNotfications: Int,
    val snackErrorMessage: String?,
    val url: String?,
    val profileUpdateRequired: Boolean,
    val isPelmeDorBackdropVisible: Boolean,
    val authorizedShouldNavigate: Boolean,
    val isAutoLoginEnabled: Boolean,
    val lastBiometricLoginTime: String?,
    val restorePinDialogState: RestorePinDialogState?,
    val needUpdateDialogState: NeedUpdateDialogState?
)
