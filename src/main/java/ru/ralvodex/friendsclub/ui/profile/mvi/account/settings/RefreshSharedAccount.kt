package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

/** Refresh account. */
internal data class RefreshSharedAccount(
    val checkLive: Boolean
) : ScreenAction()
