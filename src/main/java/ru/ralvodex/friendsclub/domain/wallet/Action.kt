/*
 * Lists the changes that can be applied to wallet state; each data variant carries one new value,
 * most of them wrapped in LceState, while the objects DoNothing, UpdateResetErrors and Reset carry
 * none.
 */
package ru.ralvodex.friendsclub.domain.wallet

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.Banner
import ru.ralvodex.friendsclub.domain.entities.wallet.Faq
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

sealed class Action {
    object DoNothing : Action()
    data class WalletUpdated(val state: LceState<WalletAccountResult>) : Action()
    data class AuthorizedState(val state: LceState<Boolean>) : Action()
    data class UpdateReferrerId(val referrerId: String) : Action()
    data class QrCodeUpdated(val state: LceState<String>) : Action()
    data class UpdateFaq(val faqState: LceState<List<Faq>>) : Action()
    /**
     * The banner inside the state may be null.
     */
    data class UpdateBanner(val banner: LceState<Banner?>) : Action()
    /**
     * This is the only variant whose state names its error type, ErrorMessageDomain, next to the
     * WalletAccountResult.
     */
    data class UpdateConfirmState(val state: LceStateGeneric<WalletAccountResult, ErrorMessageDomain>) : Action()
    data class PhoneNumberUpdated(val phone: String) : Action()
    object UpdateResetErrors : Action()
    object Reset : Action()
    data class UpdateAuthState(val state: LceState<Unit>) : Action()
    data class GetRemainingOtpCodes(val remainingOtpCodes: LceState<Int>) : Action()
    data class UpdateHaveOtpCode(val haveOtpCode: LceState<Boolean>) : Action()
}
