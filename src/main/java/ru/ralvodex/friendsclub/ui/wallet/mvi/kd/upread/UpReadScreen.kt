/*
 * Defines the contract between a form-filling screen and its MVI logic: the start-up Params, the
 * immutable ViewState the view is given, and the intent streams the view emits. A form is modelled
 * as a ListState of pages, each page holding groups keyed by id, each group holding Field variants
 * keyed by id. User actions flow out through the Observable intents, and the state that comes back
 * carries entered values, errors, picker and toolbar settings, and one-shot events wrapped in
 * SingleEvent.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.wallet.StatusRequest
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion

/**
 * Serves only as a namespace for the nested types; it declares no state or behaviour of its own.
 */
class UpReadScreen {

    data class Params(
        val formQuery: String?,
        val isBiometryMandatory: Boolean,
        val scopeName: String,
    )

    /**
     * isUploadError separates an upload failure from other errors, so one Error type can describe
     * both.
     */
    data class Error(
        val title: String,
        val message: String?,
        val isUploadError: Boolean,
    )

    /**
     * isLoading, error and listState are separate fields rather than one choice, so more than one
     * can be set at once and the view decides which to show.
     */
    data class ViewState(
        val isLoading: Boolean,
        val error: Error?,
        val listState: ListState?,
        val values: Map<Int, String>,
        val datePicker: DatePicker,
        val formSendToCommit: Boolean,
        val clearFocus: Boolean?,
        val statusRequest: StatusRequest?,
        val errorFieldId: Long?,
        val focusedFieldId: SingleEvent<Long>?,
        val upReadToolBar: UpReadToolBar?,
        val upreadParameters: UpreadFormRequest?,
        val hideKeyboard: SingleEvent<Unit>?
    )

    data class UpReadToolBar(
        val backButtonDrawableId: Int?,
        val skipIsVisible: Boolean,
        val skipText: String
    )

    data class UpreadFormRequest(
        val type: String?,
        val requestId: Int?,
        val version: Int?
    )

    data class DatePicker(
        val id: Int?,
        val value: String?,
        val isEnabled: Boolean,
        val hint: String?,
    ) {
        companion object {
            /**
             * ViewState.datePicker cannot be null, so this disabled picker with no id, value or
             * hint fills it when there is no date to pick.
             */
            val EMPTY = DatePicker(null, null, false, null)
        }
    }

    /**
     * currentPage picks a page out of pages, while each PageState also carries its own pageNum.
     */
    data class ListState(
        val title: String?,
        val pagingIndicator: PagingIndicator,
        val type: String?,
        val formId: Int?,
        val version: Int?,
        val currentPage: Int,
        val pageSize: Int,
        val pages: List<PageState>
    )

    data class PagingIndicator(
        val content: PagingIndicatorContent?,
        val visible: Boolean,
    ) {
        companion object {
            /**
             * The hidden indicator with no content, used because ListState.pagingIndicator cannot
             * be null.
             */
            val EMPTY = PagingIndicator(null, false)
        }
    }

    data class PagingIndicatorContent(
        val pageName: String,
        val currentPage: Int,
        val pageCount: Int
    )

    /**
     * The page description is a Field.Text, so it carries its own id and TextType like any other
     * text field.
     */
    data class PageState(
        val pageNum: Int,
        val pageName: String,
        val description: Field.Text,
        val groups: Map<Int, GroupState>,
        val submitButtonText: String
    )

    /**
     * pageId ties a group back to the PageState that holds it in its groups map.
     */
    data class GroupState(
        val id: Int,
        val number: Int,
        val pageId: Int,
        val title: Field.Text,
        val description: Field.Text,
        val fields: Map<Int, Field>
    )

    /**
     * Sealed, so a when over Field must handle all five subclasses: Text, TextField, DateField,
     * RadioGroupField and RadioField.
     */
    sealed class Field {
        abstract val id: Int

        /**
         * Order matters: the input views map an input type by its ordinal.
         */
        enum class InputType { Number, Date, Text, MultilineText }

        data class Text(
            override val id: Int,
            val text: String?,
            val type: TextType
        ) : Field() {
            /**
             * The same Text class serves as both a title and a description, so TextType is what
             * tells the two apart.
             */
            enum class TextType { Title, Description }
        }

        /**
         * minimumLength and maximumLength are non-null here, whereas RadioField.maximumLength may
         * be null.
         */
        data class TextField(
            override val id: Int,
            val name: String?,
            val value: String?,
            val isRequired: Boolean,
            val type: InputType,
            val minimumLength: Int,
            val maximumLength: Int,
            val hasSuggestion: Boolean,
            val suggestion: List<Suggestion>,
            val regex: String?,
            val nextFieldId: Int?,
            val errorMessage: String?,
            val mask: String?
        ) : Field()

        data class DateField(
            override val id: Int,
            val name: String?,
            val value: String?,
            val isRequired: Boolean,
            val type: InputType,
            val errorMessage: String?
        ) : Field()

        /**
         * The id of this group is the group id reported by radioButtonSelectedIntent, together
         * with the value of the chosen RadioField.
         */
        data class RadioGroupField(
            override val id: Int,
            val value: String?,
            val isRequired: Boolean,
            val fields: List<RadioField>
        ) : Field()

        /**
         * One choice of a [RadioGroupField]. A choice with a dependant input carries the input's
         * id, type, mask and limits; [choiceId] is always the id of the choice itself.
         */
        data class RadioField(
            override val id: Int,
            val name: String?,
            val value: String?,
            val isRequired: Boolean,
            val displayValue: String?,
            val type: InputType?,
            val choiceId: Int,
            val checkValue: String?,
            val hasSuggestion: Boolean,
            val suggestion: List<Suggestion>,
            val isSelected: Boolean,
            val hint: String?,
            val regex: String?,
            val nextFieldId: Int?,
            val maximumLength: Int?,
            val mask: String?,
            val errorMessage: String?
        ) : Field()
    }

    /**
     * Every intent is a stream of plain tuples rather than named types, so element order matters;
     * the comments on the intents give it where it is not obvious.
     */
    interface View : MviView<ViewState> {
        /** (field id, id of the radio choice the text was typed in, text) */
        fun textChangedIntent(): Observable<Triple<Int, Int?, String>>
        fun backPressedIntent(): Observable<Unit>
        fun skipIntent(): Observable<Unit>
        fun otherFieldClickedIntent(): Observable<Unit>
        fun nextButtonClickedIntent(): Observable<Unit>
        /** (group id, value of the choice, checked) */
        fun radioButtonSelectedIntent(): Observable<Triple<Int, String, Boolean>>
        /** (field id, field has suggestions, focused) */
        fun focusChangedIntent(): Observable<Triple<Int, Boolean, Boolean>>
        fun retryGetFormIntent(): Observable<Unit>
        fun dateFieldDismissIntent(): Observable<Unit>
        fun hideKeyboardDismissIntent(): Observable<Unit>
        fun writeToSupportIntent(): Observable<Unit>
        /** (field id, text of the filled mask) */
        fun maskFilledIntent(): Observable<Pair<Int, String?>>
        fun suggestionSelectedIntent(): Observable<Pair<Int, Suggestion>>
        /**
         * Unlike the other intents, which emit Unit when there is no data, this one emits a
         * Boolean.
         */
        fun clearFocusIntent(): Observable<Boolean>
    }
}
