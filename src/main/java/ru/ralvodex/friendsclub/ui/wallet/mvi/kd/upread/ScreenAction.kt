/*
 * Defines the closed set of actions the upread screen can dispatch: input events on fields, radio
 * groups and suggestions, button and back presses, biometric steps carrying a Route, and loading
 * results wrapped in LceStateGeneric. Because the class is sealed, an exhaustive when over
 * ScreenAction must cover every subclass, so adding one means updating each such when.
 * Payload-free actions are singleton objects, and the rest are data classes compared by value.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Form
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.FormDraft
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions
import ru.ralvodex.friendsclub.domain.wallet.StatusRequest
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion

sealed class ScreenAction {
    /**
     * The query defaults to null, so the action can be sent without one.
     */
    data class InitDataRequest(val query: String? = null) : ScreenAction()
    data class CheckBiometryMandatory(val route: Route) : ScreenAction()
    /**
     * The radioFieldId defaults to null for fields outside a radio group, while text is required
     * and non-null.
     */
    data class TextChanged(val fieldId: Int, val radioFieldId: Int? = null, val text: String) : ScreenAction()

    data class FocusChanged(
            val fieldId: Int,
            val hasSuggestion: Boolean,
            val isFocused: Boolean
    ) : ScreenAction()

    /**
     * value is nullable, so a filled mask need not carry text.
     */
    data class MaskFilled(val fieldId: Int, val value: String?) : ScreenAction()
    data class UpdateSuggestionState(val state: LceStateGeneric<Suggestions, String>) : ScreenAction()
    data class SuggestionSelected(val fieldId: Int, val suggestion: Suggestion) : ScreenAction()
    data class RadioButtonSelected(
            val groupId: Int,
            val value: String,
            val isChecked: Boolean
    ) : ScreenAction()

    data class BiometricOk(val route: Route) : ScreenAction()
    object DateFieldDismiss : ScreenAction()
    data class GetFormFields(val state: LceStateGeneric<WalletAccountResult, String>) : ScreenAction()
    data class UpdateForm(val state: LceStateGeneric<Form, String>) : ScreenAction()
    /**
     * This has the same shape and defaults as TextChanged.
     */
    data class GetFormSuggestion(val fieldId: Int,val radioFieldId: Int? = null,val text: String) : ScreenAction()
    data class UpdateListState(val state: LceStateGeneric<FormDraft, String>) : ScreenAction()

    /**
     * The loaded content is a Pair of two Ints.
     */
    data class SendCommitForm(val state: LceStateGeneric<Pair<Int, Int>, String>) : ScreenAction()
    object BackPressed : ScreenAction()
    object Skip : ScreenAction()
    /**
     * The fieldId here is a Long, while the other actions use Int field ids.
     */
    data class OpenErrorPage(val fieldId:Long, val page:Int) : ScreenAction()
    object NextButtonClicked : ScreenAction()
    object HideKeyboardDismiss : ScreenAction()
    object RetryGetForm : ScreenAction()
    data class UpdateStatusRequest(val statusRequest: StatusRequest) : ScreenAction()
    /**
     * This carries an explicit Boolean instead of being an object, so one action type covers both
     * values.
     */
    data class ClearFocus(val clearFocus: Boolean) : ScreenAction()
    object WriteToSupportButton: ScreenAction()
    object OtherFieldClicked: ScreenAction()

}
