package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.wallet.StatusRequest
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion

/**
 * Sealed, so a `when` over actions can be exhaustive, and adding a subclass makes every such
 * exhaustive `when` handle it.
 */
sealed class ScreenAction {
    data class InitDataRequest(val parameters: String? = null) : ScreenAction()
    data class CheckBiometryMandatory(val route: SparRoute) : ScreenAction()
    /**
     * Data classes compare by field values, so two TextChanged with the same ids and text are
     * equal.
     */
    data class TextChanged(val fieldId: Int, val fieldIdInRadioGroup: Int? = null, val text: String) : ScreenAction()

    data class FocusChanged(
            val fieldId: Int,
            val hasSuggestion: Boolean,
            val isFocused: Boolean
    ) : ScreenAction()

    /**
     * nextFieldId is nullable, so a filled mask need not name a following field.
     */
    data class MaskFilled(val fieldId: Int, val nextFieldId: Int?) : ScreenAction()
    data class UpdateSuggestionState(val suggestionState: LceStateGeneric<*, *>) : ScreenAction()
    data class SuggestionSelected(val fieldId: Int, val suggestion: Suggestion) : ScreenAction()
    data class RadioButtonSelected(
            val radioGroupId: Int,
            val radioFieldId: Int,
            val isSelected: Boolean
    ) : ScreenAction()

    data class BiometricOk(val nextRoute: SparRoute) : ScreenAction()
    /**
     * Actions without fields are objects: one shared instance each, with no per-instance data.
     */
    object DateFieldDismiss : ScreenAction()
    data class GetFormFields(val state: LceStateGeneric<*, *>) : ScreenAction()
    data class UpdateForm(val state: LceStateGeneric<*, *>) : ScreenAction()
    /**
     * Same fields and same null default as TextChanged.
     */
    data class GetFormSuggestion(val fieldId: Int,val fieldIdInRadioGroup: Int? = null,val text: String) : ScreenAction()
    data class UpdateListState(val state: LceStateGeneric<*, *>) : ScreenAction()

    data class SendCommitForm(val state: LceStateGeneric<*, *>) : ScreenAction()
    object BackPressed : ScreenAction()
    object Skip : ScreenAction()
    data class OpenErrorPage(val positionField:Long, val pageNumberFirstError:Int) : ScreenAction()
    object NextButtonClicked : ScreenAction()
    object HideKeyboardDismiss : ScreenAction()
    object RetryGetForm : ScreenAction()
    data class UpdateStatusRequest(val statusRequest: StatusRequest) : ScreenAction()
    data class ClearFocus(val clearFocus: Boolean) : ScreenAction()
    object WriteToSupportButton: ScreenAction()
    object OtherFieldClicked: ScreenAction()

}
