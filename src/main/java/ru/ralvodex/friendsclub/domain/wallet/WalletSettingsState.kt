package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

/**
 * Every field starts as null, and copy() changes only the fields named.
 */
data class WalletSettingsState(
    val timerState: Any? = null,
    val termsIsAgreed: Boolean? = null,
    val bonusesTransferEnabledState: Boolean? = null,
    val qr4x4EnabledState: Boolean? = null,
    val versionInfo: VersionInfo? = null,
    val isNeedUpdateShowInSession: Boolean? = null,
    val userInfo: UserInfo? = null,
    val referrerId: String? = null,
    val walletInfoIsShown: Boolean? = null,
    val operationState: Any? = null,
    val storiesState: Boolean? = null,
    val phone: String? = null,
    val unreadSnackIsExists: Boolean? = null,
    val previousVersion: Any? = null,
    val fundingState: Boolean? = null,
    val profile: LceState<KdPayProfile>? = null,
    val profileDetails: LceState<KdPayProfileDetails>? = null
)
