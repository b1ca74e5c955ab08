package ru.ralvodex.friendsclub.ui.card.mvi.bonuses

import java.util.UUID

/**
 * One page of the bonus transfer dialog. The presenter keeps them as a stack whose last step is
 * the one on screen; the controller binds the common fields below to the dialog and the rest to
 * the step's own view. Every new step gets a fresh id, so the dialog swaps its content only when
 * the id changes.
 */
sealed class Step {
    abstract val id: String

    // Dialog title and the text under it; a null description hides that line
    abstract val title: String?
    abstract val description: String?

    // A null button text hides the button
    abstract val confirmButtonText: String?
    abstract val additionalButtonText: String?
    abstract val showProgress: Boolean
    abstract val isConfirmButtonEnabled: Boolean
    abstract val isBackButtonVisible: Boolean

    /**
     * Colour of the amount and balance on the bonus step, in the order the controller reads them:
     * accent, default, error.
     */
    enum class TextColor { ACCENT, SECONDARY, ERROR }

    /**
     * Phone number (tab 0) or card number (any other tab) of the recipient, entered through mask.
     */
    data class StepNumber(
        val toolbarText: String?,
        val header: String,
        val actionText: String,
        val phoneNumberOrCard: String = "",
        val isValid: Boolean = false,
        val isAction: Boolean = false,
        val tab: Int = 0,
        val mask: String = "{+7} ([000]) [000]-[00]-[00]",
        override val id: String = UUID.randomUUID().toString()
    ) : Step() {
        override val title: String get() = header
        override val description: String? get() = toolbarText
        override val confirmButtonText: String get() = actionText
        override val additionalButtonText: String? get() = null
        override val showProgress: Boolean get() = isAction
        override val isConfirmButtonEnabled: Boolean get() = isValid
        override val isBackButtonVisible: Boolean get() = true
    }

    /**
     * Amount to transfer; balance is the "available" line and availableBalance the value it shows.
     */
    data class StepBonus(
        override val id: String,
        override val title: String,
        val subtitle: String,
        val actionText: String,
        val isValid: Boolean,
        val isAction: Boolean,
        val bonusesAmount: String,
        val balance: String,
        val availableBalance: Float,
        val textColor: TextColor
    ) : Step() {
        override val description: String get() = subtitle
        override val confirmButtonText: String get() = actionText
        override val additionalButtonText: String? get() = null
        override val showProgress: Boolean get() = isAction
        override val isConfirmButtonEnabled: Boolean get() = isValid
        override val isBackButtonVisible: Boolean get() = true
    }

    /**
     * SMS code confirming transferId. resendCodeAvailableFor counts the seconds left before the
     * code may be sent again; supportsReceiveSMSTips means the code can be read from the SMS.
     */
    data class StepSms(
        override val id: String,
        val phone: String,
        val toolbarText: String,
        val isLoading: Boolean,
        val changeCodeTo: Boolean,
        val resendCodeAvailableFor: Long,
        val code: String,
        val transferId: String?,
        val supportsReceiveSMSTips: Boolean,
        val resendCodeProgress: Boolean = false
    ) : Step() {
        override val title: String get() = toolbarText
        override val description: String get() = phone
        override val confirmButtonText: String? get() = null
        override val additionalButtonText: String? get() = null
        override val showProgress: Boolean get() = isLoading
        override val isConfirmButtonEnabled: Boolean get() = false
        override val isBackButtonVisible: Boolean get() = true
    }

    /**
     * Confirmation, error or success page: header and message fill the information view, subtitle
     * is the text of the confirm button.
     */
    data class StepInfo(
        override val id: String,
        override val title: String,
        val subtitle: String,
        override val additionalButtonText: String?,
        val isValid: Boolean,
        val showCancelButton: Boolean,
        val isLoading: Boolean,
        val infoType: InfoType,
        val header: String,
        val message: String
    ) : Step() {
        override val description: String? get() = null
        override val confirmButtonText: String get() = subtitle
        override val showProgress: Boolean get() = isLoading
        override val isConfirmButtonEnabled: Boolean get() = isValid
        override val isBackButtonVisible: Boolean get() = showCancelButton

        enum class InfoType { Confirmation, Error, Success }
    }
}
