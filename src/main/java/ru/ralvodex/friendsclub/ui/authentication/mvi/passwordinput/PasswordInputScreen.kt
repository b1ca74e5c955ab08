/*
 * Groups the password input screen's contract: the immutable state a view renders and the streams
 * of user intents the view exposes.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

class PasswordInputScreen {
    /**
     * Every field is a val, so a changed state is made with copy rather than by mutation, and
     * equality compares all seven fields.
     */
    data class ViewState(
        val password: String?,
        val isEditTextEnabled: Boolean,
        val isSendButtonEnabled: Boolean,
        val isRestorePasswordButtonEnabled: Boolean,
        val isConfirmationDialogVisible: Boolean,
        val state: LceStateGeneric<*, String>,
        val viewConfig: ViewConfig
    ) {
        /**
         * Kept as its own data class, so two ViewConfig values are equal exactly when these three
         * fields match.
         */
        data class ViewConfig(
            val subtitleResId: Int,
            val buttonTitleResId: Int,
            val resetPasswordIsVisible: Boolean
        )
    }
    /**
     * The Unit streams only signal that an event happened; passwordTextIntent is the only one that
     * carries data, the typed text.
     */
    interface View : MviView<ViewState> {
        val passwordTextIntent: Observable<String>
        val sendPasswordIntent: Observable<Unit>
        val backIntent: Observable<Unit>
        val backConfirmationButtonIntent: Observable<Unit>
        val dismissBackConfirmationIntent: Observable<Unit>
        val dismissPasswordErrorIntent: Observable<Unit>
        val recoveryIntent: Observable<Unit>
        val noPasswordIntent: Observable<Unit>
    }
}
