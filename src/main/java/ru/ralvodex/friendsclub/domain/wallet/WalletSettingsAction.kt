/*
 * Closed set of actions, each carrying one new value for wallet settings, such as user info,
 * version info, feature flags, a phone number or profile load states. Because the class is sealed,
 * a when over WalletSettingsAction can cover every case without an else branch.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

sealed class WalletSettingsAction {
    /**
     * A single shared instance with no payload, so every DoNothing is the same object.
     */
    object DoNothing : WalletSettingsAction()
    data class GetUserInfo(val userInfo: UserInfo): WalletSettingsAction()
    data class UpdateVersionInfo(val state: VersionInfo): WalletSettingsAction()
    data class SetNeedUpdateShowInSession(val isVersionInfoNeverShowAgain: Boolean): WalletSettingsAction()
    data class TermsIsAgreeUpdated(val isAgree: Boolean): WalletSettingsAction()

    data class UpdateWalletInfoShowInSession(val show: Boolean): WalletSettingsAction()
    data class UpdateStoriesState(val isStories: Boolean): WalletSettingsAction()
    /**
     * Both experiment flags travel together, so they arrive in one action rather than in two
     * separate ones.
     */
    data class UpdateExperimentsEnabledState(val bonusesEnabledState: Boolean,
                                             val qr4x4EnabledState: Boolean
    ): WalletSettingsAction()

    data class PhoneNumberUpdated(val phone: String): WalletSettingsAction()
    data class UpdateFundingState(val isFunding: Boolean): WalletSettingsAction()

    /**
     * Carries the whole LceState rather than a bare KdPayProfile, so every stage of that state can
     * be passed as an action.
     */
    data class UpdateProfile(val state: LceState<KdPayProfile>): WalletSettingsAction()
    data class UpdateProfileDetails(val state: LceState<KdPayProfileDetails>): WalletSettingsAction()
}
