package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Each variant carries one update: DoNothing, UpdateResetErrors and Reset carry no data, the two
 * string variants carry raw values, and the rest wrap an LceStateGeneric.
 */
sealed class Action {
    object DoNothing : Action()
    data class WalletUpdated(val state: LceStateGeneric) : Action()
    data class AuthorizedState(val state: LceStateGeneric) : Action()
    data class UpdateReferrerId(val referrerId: String) : Action()
    data class QrCodeUpdated(val state: LceStateGeneric) : Action()
    data class UpdateFaq(val faqState: LceStateGeneric) : Action()
    data class UpdateBanner(val banner: LceStateGeneric) : Action()
    data class UpdateConfirmState(val state: LceStateGeneric) : Action()
    data class PhoneNumberUpdated(val phone: String) : Action()
    object UpdateResetErrors : Action()
    object Reset : Action()
    data class UpdateAuthState(val state: LceStateGeneric) : Action()
    data class GetRemainingOtpCodes(val remainingOtpCodes: LceStateGeneric) : Action()
    data class UpdateHaveOtpCode(val haveOtpCode: LceStateGeneric) : Action()
}
