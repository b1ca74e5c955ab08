/*
 * Pairs the immutable ViewState that MviView renders with the View contract, whose Observable
 * streams carry digit edits, pasted codes, resend, back and dismiss requests.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

class OtpScreen {
    data class ViewState(
            val phoneNumber: String?,
            val currentCode: String?,
            val message: String?,
            val isConfirmed: Boolean,
            val isLoading: Boolean,
            val smsTimeOut: Int,
            val error: Throwable?
    )
    interface View: MviView<ViewState> {
        val addDigitIntent: Observable<Char>
        val removeDigitIntent: Observable<Unit>
        val resendSmsIntent: Observable<Unit>
        val navigateBackIntent: Observable<Unit>
        val dismissMessageIntent: Observable<Unit>
        /**
         * Emits a whole String at once, unlike addDigitIntent's single Char.
         */
        val pasteCodeIntent: Observable<String>
    }
}
