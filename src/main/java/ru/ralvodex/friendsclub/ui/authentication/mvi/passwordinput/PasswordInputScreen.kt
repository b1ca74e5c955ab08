package ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * Holds string resource ids rather than text, so the view resolves them against its own resources.
 */
class PasswordInputScreen {
    data class ViewState(
        val password: String?,
        val isEditTextEnabled: Boolean,
        val isSendButtonEnabled: Boolean,
        val isRestorePasswordButtonEnabled: Boolean,
        val isConfirmationDialogVisible: Boolean,
        val state: LceStateGeneric<*, *>,
        val viewConfig: ViewConfig
    ) {
        data class ViewConfig(
            val subtitleResId: Int,
            val buttonTitleResId: Int,
            val resetPasswordIsVisible: Boolean
        )
    }
    interface View : MviView<ViewState>
}
