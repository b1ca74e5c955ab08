/*
 * Closed set of requests for wallet settings work: data classes carry arguments, and objects stand
 * for requests that need none. SetNeedUpdateShownInSession and SetWalletInfoShownInSession are
 * plain classes, but their equals, hashCode and toString make every instance behave as one value
 * fixed at true.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.friendsclub.domain.entities.wallet.Snack

sealed class WalletSettingsRequest {
    data class TermsIsAgreed(val isAgree: Boolean) : WalletSettingsRequest()

    object GetNeedUpdateShowInSession : WalletSettingsRequest()

    object GetWalletInfoShow : WalletSettingsRequest()

    object VersionInfo : WalletSettingsRequest()

    object GetUserInfo : WalletSettingsRequest()

    /**
     * Data class, so two requests with the same phone and loyaltyId compare equal.
     */
    data class UserExperiments(val phone: String, val loyaltyId: String) : WalletSettingsRequest()

    class SetNeedUpdateShownInSession : WalletSettingsRequest() {
        override fun toString(): String {
            return "SetNeedUpdateShownInSession(isShown=true)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Any two instances are equal because the class has no fields to compare; the identity
            // check above is only a shortcut.
            if (other !is SetNeedUpdateShownInSession) return false
            return true
        }

        override fun hashCode(): Int {
            // A constant hash keeps hashCode consistent with equals treating all instances as
            // equal.
            return true.hashCode()
        }
    }

    class SetWalletInfoShownInSession : WalletSettingsRequest() {
        override fun toString(): String {
            return "SetWalletInfoShownInSession(isShown=true)"
        }

        /**
         * Same equality rule as SetNeedUpdateShownInSession: any two instances compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetWalletInfoShownInSession) return false
            return true
        }

        override fun hashCode(): Int {
            return true.hashCode()
        }
    }

    object FetchPhoneNumber: WalletSettingsRequest()

    object FetchProfile: WalletSettingsRequest()

    object FetchProfileDetails: WalletSettingsRequest()

    /**
     * Equality follows the list contents, so two requests holding equal snack lists compare equal.
     */
    data class NotifySnackShown(val snacks: List<Snack>) : WalletSettingsRequest()

    object NotifyAboutSnacksIfNecessary : WalletSettingsRequest()
}
