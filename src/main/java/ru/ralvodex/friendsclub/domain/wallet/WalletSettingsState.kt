package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

/**
 * Fields without defaults must be passed on every construction. The defaulted ones start as null,
 * and copy() changes only the fields named.
 */
data class WalletSettingsState(
    val timerState: Any? = null,
    val termsIsAgreed: Boolean?,
    val bonusesTransferEnabledState: Boolean?,
    val qr4x4EnabledState: Boolean?,
    val versionInfo: VersionInfo?,
    val isNeedUpdateShowInSession: Boolean?,
    val userId: UserInfo?,
    val referrerId: String? = null,
    val walletInfoIsShown: Boolean?,
    val operationState: Any? = null,
    val storiesState: Boolean?,
    val phone: String?,
    val unreadSnackIsExists: Boolean? = null,
    val previousVersion: Any? = null,
    val fundingState: Boolean?,
    val profile: LceState<*>?,
    val profileDetails: LceState<*>?
)
