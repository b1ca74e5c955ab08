/*
 * Groups the confirm-auth screen's contract in one object: a View that renders ViewState through
 * MviView, and the immutable ViewState with its two text bundles. Because these are data classes,
 * states compare by value.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

object ConfirmAuthScreen {
    interface View : MviView<ViewState>

    /**
     * timeRemaining and state are nullable, so a ViewState can exist with no timer and no load
     * result.
     */
    data class ViewState(
        val phone: String,
        val basePhone: String?,
        val loyaltyId: String?,
        val username: String?,
        val pin: String,
        val timeRemaining: Long?,
        val state: LceStateGeneric<*, *>?,
        val canResend: Boolean,
        val isLoading: Boolean,
        val textsOnScreen: TextOnScreen,
        val clientMessageError: CharSequence,
        val textsOnError: TextOnError
    )

    data class TextOnScreen(
        val title: CharSequence?,
        val codeSend: CharSequence?,
        val codeRetry: CharSequence?,
        val buttonRetry: CharSequence?
    )

    /**
     * Unlike TextOnScreen, all four texts are non-null, so building one needs every value.
     */
    data class TextOnError(
        val title: CharSequence,
        val description: CharSequence,
        val button: CharSequence,
        val writeUsButton: CharSequence
    )
}
