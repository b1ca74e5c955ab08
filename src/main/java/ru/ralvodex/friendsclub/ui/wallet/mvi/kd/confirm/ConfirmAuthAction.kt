/*
 * Defines a closed set of actions for the confirm-auth screen. Because the class is sealed, a when
 * over ConfirmAuthAction can cover every case without an else branch. Actions with no payload are
 * singleton objects, and data classes carry the values each action needs.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import ru.ralvodex.base.domain.entities.LceStateGeneric

sealed class ConfirmAuthAction {
    data class UpdateProfile(val basePhone: String?, val loyaltyId: String?): ConfirmAuthAction()
    data class UpdateSmsCode(val smsCode: String): ConfirmAuthAction()
    data class AddPin(val digit: Int): ConfirmAuthAction()
    object RemovePin: ConfirmAuthAction()
    /**
     * Pairs a generic load state of any type arguments with a timeout value kept as a Long.
     */
    data class UpdateLoginState(val newState: LceStateGeneric<*, *>, val confirmTimeout: Long): ConfirmAuthAction()
    object WriteUsClicked: ConfirmAuthAction()
    object CancelAction: ConfirmAuthAction()
    object ClearError: ConfirmAuthAction()
    object RetrySendSmsCode: ConfirmAuthAction()
    object ResendCode: ConfirmAuthAction()
    /**
     * Holds the raw message text; nothing here extracts a code from it.
     */
    data class ParseSmsCode(val smsContent: String): ConfirmAuthAction()
    data class UpdateTimer(val remaining: Long): ConfirmAuthAction()
    data class ResetTimer(val confirmTimeout: Long): ConfirmAuthAction()
    data class ConfirmState(val state: LceStateGeneric<*, *>): ConfirmAuthAction()
    data class WalletState(val lceState: LceStateGeneric<*, *>): ConfirmAuthAction()
}
