/*
 * Converts a form response from the network into the domain Form and maps status strings to
 * FormStatus. Pages, groups and fields arrive as flat lists, so each page picks its groups by
 * pageId and each group picks its fields by groupId. Each field becomes an EditText or a
 * RadioGroup according to its type string, and it gets a failed validation result when a draft
 * detail names its id. Visibility checks are collected separately from every field's options. An
 * unknown field type or a radio group without choices throws FormException, which aborts the whole
 * mapping.
 */
package com.galnedex.wallet.interactors.forms

import com.galnedex.wallet.data.network.dto.responses.DetailsDraft
import com.galnedex.wallet.data.network.dto.responses.FormChoiceResponse
import com.galnedex.wallet.data.network.dto.responses.FormFieldResponse
import com.galnedex.wallet.data.network.dto.responses.FormGroupResponse
import com.galnedex.wallet.data.network.dto.responses.FormPageResponse
import com.galnedex.wallet.data.network.dto.responses.FormResponse
import com.galnedex.wallet.data.network.dto.responses.FormVisibilityOptionResponse
import com.galnedex.wallet.domain.forms.EditText
import com.galnedex.wallet.domain.forms.EditTextInputType
import com.galnedex.wallet.domain.forms.Form
import com.galnedex.wallet.domain.forms.FormField
import com.galnedex.wallet.domain.forms.FormGroup
import com.galnedex.wallet.domain.forms.FormPage
import com.galnedex.wallet.domain.forms.FormStatus
import com.galnedex.wallet.domain.forms.RadioGroup
import com.galnedex.wallet.domain.forms.ValidationResult
import com.galnedex.wallet.domain.forms.VisibilityCheck
import com.galnedex.wallet.domain.forms.VisibilityCheckOperation

/**
 * These type strings are compared exactly and are case-sensitive; the first four all become
 * EditText and differ only in input type.
 */
const val FORM_FIELD_TYPE_TEXT_FIELD = "textfield"

const val FORM_FIELD_TYPE_NUMBER = "number"

const val FORM_FIELD_TYPE_DATE = "date"

const val FORM_FIELD_TYPE_TEXT_AREA = "textarea"

const val FORM_FIELD_TYPE_RADIOGROUP = "radiogroup"


/**
 * The associate calls build id-keyed maps, so with a duplicate page, group or field id the later
 * entry replaces the earlier one.
 */
fun FormResponse.validationForm() = Form(
    requestId,
    version,
    form.pageCount,
    form.title,
    pages = form.pages.associate {
        it.id to it.toDomain(
            groups = form.groups,
            fields = form.fields,
            detailsDraft = detailsDraft
        )
    },
    visibilityChecks = form.fields.flatMap { field ->
        val options = field.visibilityOptions ?: emptyList()
        // The field that declares an option is the dependant one; the option's own fieldId is the
        // parent it watches.
        options.map { toDomain(it, targetFieldId = field.id) }
    }
)

/**
 * A group whose pageId matches no page is left out of every page without any error.
 */
private fun FormPageResponse.toDomain(
    groups: List<FormGroupResponse>,
    fields: List<FormFieldResponse>,
    detailsDraft: List<DetailsDraft>?
) = FormPage(
    this.id,
    this.number,
    this.pageName,
    this.pageDescription,
    groups.filter { it.pageId == this.id }
        .associate { it.id to it.toDomain(fields = fields, detailsDraft = detailsDraft) },
    this.submitButtonText
)

/**
 * As with groups, a field whose groupId matches no group is dropped silently.
 */
private fun FormGroupResponse.toDomain(
    fields: List<FormFieldResponse>,
    detailsDraft: List<DetailsDraft>?
) = FormGroup(
    id,
    number,
    pageId,
    groupName,
    groupDescription,
    fields.filter { it.groupId == id }
        .associate { it.id to it.toDomain(detailsDraft) }
)

/**
 * When required is null the field is treated as optional, for both EditText and RadioGroup.
 */
private fun FormFieldResponse.toDomain(detailsDraft: List<DetailsDraft>?): FormField {
    return when (this.type) {
        FORM_FIELD_TYPE_TEXT_FIELD,
        FORM_FIELD_TYPE_NUMBER,
        FORM_FIELD_TYPE_DATE,
        FORM_FIELD_TYPE_TEXT_AREA -> {
            EditText(
                id = this.id,
                groupId = this.groupId,
                isRequired = this.required ?: false,
                placeholder = this.placeholder,
                inputType = this.toEditTextInputType(),
                mask = this.mask,
                minLength = this.minLength,
                maxLength = this.maxLength,
                nextFieldId = this.nextFieldId,
                hasSuggestion = hasSuggestion,
                immutable = this.immutable,
            ).also {
                it.value = this.value
                // This stays null when detailsDraft is null or when no entry has this field's id.
                it.validationResult = detailsDraft?.toValidationResult(field = it)
            }
        }
        FORM_FIELD_TYPE_RADIOGROUP -> {

            // Only a null choices list throws; an empty list gives a radio group with no buttons.
            val choices = this.choices ?: throw FormException.RadioGroupWithoutChoises(this.id)

            RadioGroup(
                id = this.id,
                groupId = this.groupId,
                isRequired = this.required ?: false,
                choices = choices.associate { it.id to it.toRadioButton(radioGroupId = this.id) },
                placeholder = this.placeholder,
            ).also {

                it.value = this.value
                // value and initialValue keep the response's own value, or the preselected choice
                // when that is null.
                val value = it.value ?: choices.firstOrNull { radioButton -> radioButton.selected }?.value
                // If several choices are marked selected, the first in response order wins; if
                // none are, the value stays null.
                it.value = value
                it.initialValue = value
                it.validationResult = detailsDraft?.toValidationResult(field = it)
            }
        }
        else -> throw FormException.UnknownFieldType(this.type)
    }
}

/**
 * Only the four EditText types reach this function, so the Text fallback is taken only if it is
 * called from somewhere else.
 */
private fun FormFieldResponse.toEditTextInputType(): EditTextInputType =
    when (this.type) {
        FORM_FIELD_TYPE_TEXT_FIELD -> {
            EditTextInputType.Text
        }
        FORM_FIELD_TYPE_NUMBER -> {
            EditTextInputType.Number
        }
        FORM_FIELD_TYPE_DATE -> {
            EditTextInputType.Date
        }
        FORM_FIELD_TYPE_TEXT_AREA -> {
            EditTextInputType.MultilineText
        }
        else -> EditTextInputType.Text
    }

private fun FormChoiceResponse.toRadioButton(radioGroupId: Int) =
    RadioGroup.RadioButton(
        id = this.id,
        radioGroupId = radioGroupId,
        placeholder = this.placeholder,
        value = this.value,
        selected = this.selected
    )

/**
 * Only the first draft entry for the field is used, and any match marks the field invalid, showing
 * the draft's userMessage.
 */
private fun List<DetailsDraft>.toValidationResult(field: FormField) =
    this.firstOrNull { it.fieldId == field.id }?.let { draft ->
        ValidationResult(
            isValid = false,
            isRequired = field.isRequired,
            errorMessage = draft.userMessage
        )
    }

/**
 * Only the first entry of the operations map, in its iteration order, is read. An empty map makes
 * first() throw NoSuchElementException.
 */
private fun toDomain(response: FormVisibilityOptionResponse, targetFieldId: Int) =
    VisibilityCheck(
        dependantFieldId = targetFieldId,
        parentFieldId = response.fieldId,
        operation = response.operations.keys.first().toVisibilityOperation(),
        value = response.operations.values.first()
    )

/**
 * The backslash keeps the dollar sign literal so Kotlin does not read it as a string template; any
 * other key becomes Unknown.
 */
private fun String.toVisibilityOperation() =
    when (this) {
        "\$equal" -> {
            VisibilityCheckOperation.Equals
        }
        else -> VisibilityCheckOperation.Unknown
    }

/**
 * A null status means NotExists, which is kept apart from an unrecognised string, which maps to
 * Unknown.
 */
fun String?.asFormStatus(): FormStatus =
    if (this == null) {
        FormStatus.NotExists
    } else {
        when (this) {
            "draft" -> FormStatus.Draft
            "processing" -> FormStatus.Processing
            "commit" -> FormStatus.Commit
            "success" -> FormStatus.Success
            "invalid" -> FormStatus.Invalid
            else -> FormStatus.Unknown
        }
    }
