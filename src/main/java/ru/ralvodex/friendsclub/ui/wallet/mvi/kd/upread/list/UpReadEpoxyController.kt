/*
 * Turns one form-screen state into an Epoxy list of text rows, inputs, radio options, spacers and
 * a confirm button. Every user action is reported as a Pair of an event code and a payload on the
 * relay passed in. buildModels picks the current page from the state and walks its groups and
 * fields in order. Helper builders add the rows, and the static handlers in the companion object
 * turn each view callback into one relay event. The controller only emits events and holds no form
 * state; the relay's subscriber has to apply the changes and push a new state back in.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import com.airbnb.epoxy.Typed3EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.ConfirmButtonModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextMaskModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.InputTextModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.PagingIndicatorModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.RadioInputTextModelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model.SimpleTextModelViewModel_

/**
 * eventRelay is the only place the shown handlers send user actions to. The subscriber reads the
 * Int code to learn which companion constant it got and how to cast the payload.
 */
class UpReadEpoxyController(
    private val eventRelay: PublishRelay<Pair<Int, Any>>
) : Typed3EpoxyController<UpReadScreen.ListState, Boolean, Boolean>() {

    /**
     * Epoxy calls this after setData with the three values. Rows appear in the order add is
     * called: title, paging indicator, page description, groups, and then the spacer, button and
     * spacer block. formSendToCommit and isLoading only affect the confirm button.
     */
    override fun buildModels(
        data: UpReadScreen.ListState?,
        formSendToCommit: Boolean,
        isLoading: Boolean
    ) {
        // With no state, no models are added, so the list stays empty until the first non-null
        // ListState arrives.
        if (data == null) return

        // currentPage picks the page to show. For example, currentPage 2 shows only the entry of
        // data.pages whose pageNum is 2.
        val currentPageNum = data.currentPage
        val pagingIndicatorState = data.pagingIndicator

        //main title
        SimpleTextModelViewModel_().apply {
            id("title_form")
            appearance(2132017822)
            content(data.title.orEmpty())
            // Touching the title consumes the touch and sends FORM_TOUCHED. The same event is
            // wired onto the spacers and text rows below, while inputs only report focus and text.
            touchListener { view, event -> handleTitleTouched(this@UpReadEpoxyController, view, event) }
            isSingleLine(false)
        }.also { add(it) }

        //paging indicator
        if (pagingIndicatorState.visible) {
            PagingIndicatorModelViewModel_()
                .id("paging_form")
                .apply {
                    // If visible is true but content is null, the indicator is still added with
                    // only its id. When content is present, progress and maxProgress take its
                    // currentPage and pageCount, for example 2 of 5.
                    pagingIndicatorState.content?.let { content ->
                        title(content.pageName)
                        progress(content.currentPage)
                        maxProgress(content.pageCount)
                        bottomPaddingRes(2131165362)
                        topPaddingRes(2131165354)
                    }
                }
                .also { add(it) }
        }

        // If no page matches, the description and groups are skipped and the button gets a null
        // title. The title, indicator, spacers and button are still added.
        val page = data.pages.find { it.pageNum == currentPageNum }

        //description
        if (page != null) {
            // A description whose text is null adds nothing, because createTextField checks that
            // first.
            createTextField(page.description)
        }

        //content
        if (page != null) {
            // Each group adds its title, then its description, then its fields, in the iteration
            // order of page.groups and group.fields. The first component of each entry is ignored.
            for ((_, group) in page.groups) {
                createTextField(group.title)
                createTextField(group.description)
                for ((_, field) in group.fields) {
                    // Only text, radio group and date fields produce rows. Any other Field subtype
                    // adds nothing.
                    when (field) {
                        is UpReadScreen.Field.TextField -> createInputField(field)
                        is UpReadScreen.Field.RadioGroupField -> createRadioGroupField(field)
                        is UpReadScreen.Field.DateField -> createDateField(field)
                        else -> {}
                    }
                }
            }
        }

        // Confirm button
        BlankSpaceModelViewModel_()
            .id("spacing_confirm_button1")
            .heightResId(2131165362)
            .touchListener { view, event -> handleConfirmTouched(this@UpReadEpoxyController, view, event) }
            .also { add(it) }

        // While isLoading is true the button is hidden but not removed, so the model with id
        // "confirm_button" stays in the list. A click sends FORM_COMMIT, and formSendToCommit is
        // only passed on to the model.
        ConfirmButtonModelViewModel_()
            .id("confirm_button")
            .isVisible(!isLoading)
            .clickListener { handleFormCommit(this@UpReadEpoxyController, it) }
            .title(page?.submitButtonText)
            .formSendToCommit(formSendToCommit)
            .also { add(it) }

        // Both spacers around the button report touches through handleConfirmTouched.
        BlankSpaceModelViewModel_()
            .id("spacing_confirm_button2")
            .heightResId(2131165362)
            .touchListener { view, event -> handleConfirmTouched(this@UpReadEpoxyController, view, event) }
            .also { add(it) }
    }

    /**
     * Returns without adding anything when text is null. Otherwise the type chooses the title or
     * description layout, and each layout adds a spacer and then a text row, with both ids built
     * from descriptionField.id.
     */
    private fun createTextField(descriptionField: UpReadScreen.Field.Text) {
        descriptionField.text?.let { text ->
            when (descriptionField.type) {
                UpReadScreen.Field.Text.TextType.Title -> {
                    createTitleField(this@UpReadEpoxyController, descriptionField)
                }
                UpReadScreen.Field.Text.TextType.Description -> {
                    createDescriptionField(this@UpReadEpoxyController, descriptionField)
                }
            }
        }
    }

    /**
     * Adds a spacer and then one input. The input's Epoxy id is the hash of the field id's string
     * form, so the masked and unmasked variants of a field get the same id. For example, id 12
     * gives "12".hashCode(), which is 1569.
     */
    private fun createInputField(field: UpReadScreen.Field.TextField) {
        val fieldId = field.id
        val error = field.errorMessage
        val suggestions = field.suggestion
        val text = field.value
        val hint = field.name

        BlankSpaceModelViewModel_()
            .id("spacing_inputField_$fieldId")
            .heightResId(2131165354)
            .touchListener { view, event -> handleInputFieldTouched(this@UpReadEpoxyController, view, event) }
            .also { add(it) }

        // A masked field reports a filled mask as SUGGESTION_CLEARED carrying the field's
        // current value. Its suggestions are enabled by field.hasSuggestion.
        if (field.mask != null) {
            // Unlike the unmasked branch, this one sets no maxLength or inputType. Text edits send
            // REQUEST_FOCUS with the typed text, and focus changes send FOCUS_CHANGED with the
            // field's hasSuggestion flag.
            InputTextMaskModelViewModel_()
                .id(fieldId.toString().hashCode().toLong())
                .hintText(hint.orEmpty())
                .text(text)
                .mask(field.mask)
                .inputEnabled(true)
                .hasSuggestions(field.hasSuggestion)
                .suggestions(
                    suggestions?.let { suggestions1 ->
                        val suggestionHandler = { suggestion: Suggestion ->
                            handleInputSuggestionPicked(this@UpReadEpoxyController, field, suggestion)
                        }
                        // suggestions gets null when field.suggestion is null. Otherwise it gets
                        // the list paired with a handler that sends SUGGESTION_SELECTED with the
                        // field id and the picked Suggestion.
                        suggestions1 to suggestionHandler
                    })
                .error(error)
                .maskFilledListener { handleInputClear(this@UpReadEpoxyController, field) }
                .textChangedListener { handleInputTextChanged(this@UpReadEpoxyController, field, it) }
                .focusChangeListener { view, hasFocus ->  handleInputFocusChanged(this@UpReadEpoxyController, field, view, hasFocus)}
                .also { add(it) }
        } else {
            // Here hasSuggestions is set to true whatever field.hasSuggestion holds, yet the
            // FOCUS_CHANGED events still carry field.hasSuggestion. This focus listener receives
            // the text as a String instead of a View, so a separate handler with the same payload
            // is used.
            InputTextModelViewModel_()
                .id(fieldId.toString().hashCode().toLong())
                .hintText(hint.orEmpty())
                .text(text)
                .maxLength(field.maximumLength)
                .inputType(field.type)
                .inputEnabled(true)
                .hasSuggestions(true)
                .suggestions(
                    suggestions?.let { suggestions1 ->
                        val suggestionHandler = { suggestion: Suggestion ->
                            handleInputSuggestionPicked(this@UpReadEpoxyController, field, suggestion)
                        }
                        suggestions1 to suggestionHandler
                    }
                )
                .error(error)
                .textChangedListener { handleInputTextChanged(this@UpReadEpoxyController, field, it) }
                .focusChangeListener { value, hasFocus ->  handleInputTextFocusChanged(this@UpReadEpoxyController, field, value, hasFocus)}
                .also { add(it) }
        }
    }

    /**
     * For each option, in order, this adds a spacer, then the radio button, then an input. The
     * spacer and input are added only when the option has both a type and a name, and the radio
     * button is always added. For example, an option with a null type adds only its radio button.
     */
    private fun createRadioGroupField(radioGroupField: UpReadScreen.Field.RadioGroupField) {
        val options = radioGroupField.fields
        val radioGroupId = radioGroupField.id

        options.forEach { radioField ->
            val inputType = radioField.type
            val suggestions = radioField.suggestion
            val enabledSuggestions = radioField.hasSuggestion
            val error = radioField.errorMessage
            val hint = radioField.hint
            val mask = radioField.mask
            val inputName = radioField.name
            val optionId = radioField.id

            if (inputType != null && inputName != null) {
                BlankSpaceModelViewModel_()
                    .id("spacing_radioGroupField_$optionId")
                    .heightResId(2131165368)
                    .touchListener { view, event -> handleRadioGroupTouched(this@UpReadEpoxyController, view, event) }
                    .also { add(it) }
            }

            // The key is the group id followed by choiceId, so group 7 with choice 3 hashes "73".
            // Checking or unchecking sends RADIO_CHECKED under the group id.
            RadioInputTextModelViewModel_()
                .id("$radioGroupId${radioField.choiceId}".hashCode().toLong())
                .buttonChecked(radioField.isSelected)
                .content(radioField.name)
                .checkedChangeListener { button, isChecked ->
                    handleRadioGroupChecked(
                        this@UpReadEpoxyController,
                        radioGroupField,
                        radioField,
                        button,
                        isChecked
                    )
                }
                .also { add(it) }

            // This uses the same null checks as the spacer, so an option gets both the spacer and
            // an input or neither.
            if (inputType != null && inputName != null) {
                if (mask != null) {
                    // The key order is reversed from the radio button: option id, then group id.
                    // Option 3 in group 7 hashes "37". The input shows displayValue, not value.
                    // Its focus changes report the group's id, not the option's id.
                    InputTextMaskModelViewModel_()
                        .id("$optionId$radioGroupId".hashCode().toLong())
                        .hintText(hint.orEmpty())
                        .text(radioField.displayValue)
                        .inputEnabled(true)
                        .mask(mask)
                        .error(error)
                        .hasSuggestions(enabledSuggestions)
                        .suggestions(
                            suggestions?.let { suggestions1 ->
                                val suggestionHandler = { suggestion: Suggestion ->
                                    handleRadioSuggestionPicked(this@UpReadEpoxyController, radioField, suggestion)
                                }
                                // A suggestion picked here sends SUGGESTION_SELECTED under the
                                // option's id, not the group's id.
                                suggestions1 to suggestionHandler
                            }
                        )
                        .maskFilledListener { handleRadioClearRequest(this@UpReadEpoxyController, radioField) }
                        .textChangedListener { handleRadioGroupTextConfirmed(
                            this@UpReadEpoxyController,
                            radioGroupField,
                            radioField,
                            it
                        ) }
                        .focusChangeListener { view, isFocused ->
                            handleRadioGroupFocusChanged(
                                this@UpReadEpoxyController,
                                radioGroupField,
                                radioField,
                                view,
                                isFocused
                            )
                        }
                        .also { add(it) }
                } else {
                    // Unlike the masked option input, this one sets inputType and maxLength and
                    // has no mask-filled listener. Its text, focus and suggestion handlers send
                    // the same payloads as the masked ones.
                    InputTextModelViewModel_()
                        .id("$optionId$radioGroupId".hashCode().toLong())
                        .hintText(hint.orEmpty())
                        .text(radioField.displayValue)
                        .inputType(inputType)
                        .inputEnabled(true)
                        .hasSuggestions(enabledSuggestions)
                        .suggestions(
                            suggestions?.let { suggestions1 ->
                                val suggestionHandler = { suggestion: Suggestion ->
                                    handleRadioFieldSuggestionSelected(
                                        this@UpReadEpoxyController,
                                        radioField,
                                        suggestion
                                    )
                                }
                                suggestions1 to suggestionHandler
                            }
                        )
                        .maxLength(radioField.maximumLength)
                        .error(error)
                        .textChangedListener { handleRadioFieldTextConfirmed(
                            this@UpReadEpoxyController,
                            radioGroupField,
                            radioField,
                            it
                        ) }
                        .focusChangeListener { value, isFocused ->
                            handleRadioFieldFocusChanged(
                                this@UpReadEpoxyController,
                                radioGroupField,
                                radioField,
                                value,
                                isFocused
                            )
                        }
                        .also { add(it) }
                }
            }
        }
    }

    /**
     * Adds a spacer and a plain input with no suggestions configured. Text edits send
     * REQUEST_FOCUS the same way text fields do. Focus changes pass false for hasSuggestion, and
     * the id scheme matches createInputField.
     */
    private fun createDateField(field: UpReadScreen.Field.DateField) {

        BlankSpaceModelViewModel_()
            .id("spacing_dateField_${field.id}")
            .heightResId(2131165354)
            .touchListener { view, event -> handleDateFieldTouched(this@UpReadEpoxyController, view, event) }
            .also { add(it) }

        InputTextModelViewModel_()
            .id(field.id.toString().hashCode().toLong())
            .hintText(field.name.orEmpty())
            .text(field.value)
            .inputType(field.type)
            .inputEnabled(true)
            .error(field.errorMessage)
            .textChangedListener { handleDateTextChanged(this@UpReadEpoxyController, field, it) }
            .focusChangeListener { value, isFocused ->
                handleDateChanged(this@UpReadEpoxyController, field, value, isFocused)
            }
            .also { add(it) }

    }

    /**
     * The handlers are static and take the controller explicitly. Each one only pushes events to
     * that controller's relay, and the constants below are the first element of every pushed pair.
     */
    companion object {
        /**
         * Sent on every text edit as Triple(id, null, text). Every sender here leaves the middle
         * slot null.
         */
        const val REQUEST_FOCUS = 1002
        /**
         * Payload is Triple(id, hasSuggestion flag, focused). Radio option inputs send the group
         * id here.
         */
        const val FOCUS_CHANGED = 1003
        /**
         * Payload is Triple(group id, checkValue, checked). If checkValue is null, value is used,
         * and if that is null too, an empty string.
         */
        const val RADIO_CHECKED = 1004
        /**
         * Payload is Unit. No field values travel with the commit.
         */
        const val FORM_COMMIT = 1005
        /**
         * Payload is Pair(id, value), using value for text fields and displayValue for radio
         * options.
         */
        const val SUGGESTION_CLEARED = 1012
        /**
         * Payload is Pair(id, picked Suggestion).
         */
        const val SUGGESTION_SELECTED = 1013
        /**
         * Payload is Unit, sent by every touch handler below.
         */
        const val FORM_TOUCHED = 1014

        /**
         * Used by the main title and the title spacers. It calls performClick so click handling
         * still sees the touch, and returning true reports the touch as consumed. The event's
         * action is not checked, so every call sends one FORM_TOUCHED.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleTitleTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        /**
         * Same behaviour as handleTitleTouched, wired to the spacer above each description row.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleDescriptionTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        /**
         * Same behaviour, wired to the description text row itself.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleDescriptionSecondTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        /**
         * Same behaviour, wired to the text row added by createTitleField.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleTextFieldTitleTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        /**
         * Same behaviour, wired to the spacer above each text input.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleInputFieldTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        /**
         * Same behaviour, wired to the spacer above each date input.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleDateFieldTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        /**
         * Same behaviour, wired to the spacer above an option that has an input.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleRadioGroupTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        /**
         * Same behaviour, wired to both spacers around the confirm button.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleConfirmTouched(controller: UpReadEpoxyController, view: View, event: MotionEvent): Boolean {
            view.performClick()
            controller.eventRelay.accept(FORM_TOUCHED to Unit)
            return true
        }

        @Suppress("UNUSED_PARAMETER")
        fun handleFormCommit(controller: UpReadEpoxyController, view: View) {
            controller.eventRelay.accept(FORM_COMMIT to Unit)
        }

        /**
         * field is the instance captured when the models were last built. The value sent is
         * therefore the state's value, not text read from the view.
         */
        fun handleInputClear(controller: UpReadEpoxyController, field: UpReadScreen.Field.TextField) {
            controller.eventRelay.accept(SUGGESTION_CLEARED to (field.id to field.value))
        }

        fun handleInputSuggestionPicked(controller: UpReadEpoxyController, field: UpReadScreen.Field.TextField, suggestion: Suggestion) {
            controller.eventRelay.accept(SUGGESTION_SELECTED to (field.id to suggestion))
        }

        /**
         * The typed text travels in the third slot. The receiver tells field edits apart only by
         * field.id.
         */
        fun handleInputTextChanged(controller: UpReadEpoxyController, field: UpReadScreen.Field.TextField, value: String) {
            controller.eventRelay.accept(REQUEST_FOCUS to Triple(field.id, null, value))
        }

        /**
         * Masked inputs pass a View and unmasked inputs pass the text. Both are ignored, so the
         * two handlers send identical payloads.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleInputFocusChanged(controller: UpReadEpoxyController, field: UpReadScreen.Field.TextField, view: View, focused: Boolean) {
            controller.eventRelay.accept(FOCUS_CHANGED to Triple(field.id, field.hasSuggestion, focused))
        }

        @Suppress("UNUSED_PARAMETER")
        fun handleInputTextFocusChanged(controller: UpReadEpoxyController, field: UpReadScreen.Field.TextField, value: String, focused: Boolean) {
            controller.eventRelay.accept(FOCUS_CHANGED to Triple(field.id, field.hasSuggestion, focused))
        }

        @Suppress("UNUSED_PARAMETER")
        fun handleRadioGroupChecked(
            controller: UpReadEpoxyController,
            groupField: UpReadScreen.Field.RadioGroupField,
            field: UpReadScreen.Field.RadioField,
            button: CompoundButton,
            checked: Boolean
        ) {
            // The button and the checked flag are passed through as given, so unchecking is
            // reported too. A choice with an input carries its value as checkValue.
            controller.eventRelay.accept(RADIO_CHECKED to Triple(groupField.id, field.checkValue ?: field.value.orEmpty(), checked))
        }

        /**
         * Uses displayValue, the same text the masked option input shows.
         */
        fun handleRadioClearRequest(controller: UpReadEpoxyController, field: UpReadScreen.Field.RadioField) {
            controller.eventRelay.accept(SUGGESTION_CLEARED to (field.id to field.displayValue))
        }

        fun handleRadioGroupTextConfirmed(
            controller: UpReadEpoxyController,
            groupField: UpReadScreen.Field.RadioGroupField,
            field: UpReadScreen.Field.RadioField,
            value: String
        ) {
            // Typing into an option's input first reports that option as checked, then sends the
            // text under the input's id. The selection always arrives before the value.
            controller.eventRelay.accept(RADIO_CHECKED to Triple(groupField.id, field.checkValue ?: field.value.orEmpty(), true))
            controller.eventRelay.accept(REQUEST_FOCUS to Triple(field.id, null, value))
        }

        fun handleRadioFieldTextConfirmed(
            controller: UpReadEpoxyController,
            groupField: UpReadScreen.Field.RadioGroupField,
            field: UpReadScreen.Field.RadioField,
            value: String
        ) {
            // Sends the same two events, in the same order, as handleRadioGroupTextConfirmed, for
            // unmasked option inputs.
            controller.eventRelay.accept(RADIO_CHECKED to Triple(groupField.id, field.checkValue ?: field.value.orEmpty(), true))
            controller.eventRelay.accept(REQUEST_FOCUS to Triple(field.id, null, value))
        }

        /**
         * Carries the group's id together with the option's hasSuggestion flag.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleRadioGroupFocusChanged(
            controller: UpReadEpoxyController,
            groupField: UpReadScreen.Field.RadioGroupField,
            field: UpReadScreen.Field.RadioField,
            view: View,
            focused: Boolean
        ) {
            controller.eventRelay.accept(FOCUS_CHANGED to Triple(groupField.id, field.hasSuggestion, focused))
        }

        /**
         * Same payload as handleRadioGroupFocusChanged, for unmasked option inputs, whose listener
         * passes text instead of a View.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleRadioFieldFocusChanged(
            controller: UpReadEpoxyController,
            groupField: UpReadScreen.Field.RadioGroupField,
            field: UpReadScreen.Field.RadioField,
            value: String,
            focused: Boolean
        ) {
            controller.eventRelay.accept(FOCUS_CHANGED to Triple(groupField.id, field.hasSuggestion, focused))
        }

        /**
         * Used by masked option inputs. It sends the same payload as
         * handleRadioFieldSuggestionSelected.
         */
        fun handleRadioSuggestionPicked(controller: UpReadEpoxyController, field: UpReadScreen.Field.RadioField, suggestion: Suggestion) {
            controller.eventRelay.accept(SUGGESTION_SELECTED to (field.id to suggestion))
        }

        /**
         * Used by unmasked option inputs.
         */
        fun handleRadioFieldSuggestionSelected(controller: UpReadEpoxyController, field: UpReadScreen.Field.RadioField, suggestion: Suggestion) {
            controller.eventRelay.accept(SUGGESTION_SELECTED to (field.id to suggestion))
        }

        /**
         * The middle slot is fixed to false, matching date inputs having no suggestions
         * configured.
         */
        @Suppress("UNUSED_PARAMETER")
        fun handleDateChanged(controller: UpReadEpoxyController, field: UpReadScreen.Field.DateField, value: String, focused: Boolean) {
            controller.eventRelay.accept(FOCUS_CHANGED to Triple(field.id, false, focused))
        }

        /**
         * Same shape as handleInputTextChanged, keyed by the date field's id.
         */
        fun handleDateTextChanged(controller: UpReadEpoxyController, field: UpReadScreen.Field.DateField, value: String) {
            controller.eventRelay.accept(REQUEST_FOCUS to Triple(field.id, null, value))
        }
    }

    /**
     * Adds through dsl, and the only caller passes this controller. The spacer reports touches
     * through handleTitleTouched and the text row through handleTextFieldTitleTouched, and both
     * send FORM_TOUCHED.
     */
    private fun createTitleField(dsl: UpReadEpoxyController, descriptionField: UpReadScreen.Field.Text) {
        dsl.apply {
            BlankSpaceModelViewModel_()
                .id("spacing_textField_Title_${descriptionField.id}")
                .heightResId(2131165368)
                .touchListener { view, event -> handleTitleTouched(this@UpReadEpoxyController, view, event) }
                .also { add(it) }

            SimpleTextModelViewModel_()
                .id("textField_Title_${descriptionField.id}")
                .appearance(2132017797)
                .content(descriptionField.text.orEmpty())
                .bottomPaddingRes(2131165393)
                .touchListener { view, event -> handleTextFieldTitleTouched(this@UpReadEpoxyController, view, event) }
                .isSingleLine(false)
                .also { add(it) }
        }
    }

    /**
     * Mirrors createTitleField with description styling and line height. Its spacer and text row
     * send FORM_TOUCHED through two separate handlers.
     */
    private fun createDescriptionField(dsl: UpReadEpoxyController, descriptionField: UpReadScreen.Field.Text) {
        dsl.apply {
            BlankSpaceModelViewModel_()
                .id("spacing_textField_Description_${descriptionField.id}")
                .heightResId(2131165393)
                .touchListener { view, event -> handleDescriptionTouched(this@UpReadEpoxyController, view, event) }
                .also { add(it) }

            SimpleTextModelViewModel_()
                .id("textField_Description_${descriptionField.id}")
                .appearance(2132017793)
                .content(descriptionField.text.orEmpty())
                .lineHeightRes(2131165368)
                .touchListener { view, event -> handleDescriptionSecondTouched(this@UpReadEpoxyController, view, event) }
                .isSingleLine(false)
                .also { add(it) }
        }
    }

}
