/*
 * A form field for text input that stores its value as a string, which typed accessors convert to
 * and from dates, integers and doubles. Each setter writes back into the inherited value, and
 * assigning null clears it.
 */
package com.galnedex.wallet.domain.forms

import java.text.ParseException
import java.util.Date

data class EditText(
    override val id: Int,
    override val groupId: Int?,
    override var isRequired: Boolean,
    val placeholder: String?,
    val inputType: EditTextInputType,
    val mask: String?,
    val minLength: Int?,
    val maxLength: Int?,
    val nextFieldId: Int?,
    val hasSuggestion: Boolean?,
    val immutable: Boolean?,
    var hideSymbols: Boolean = false,
) : FormField(id, groupId, isRequired) {

    /**
     * Unlike the numeric accessors, the getter throws ParseException on text the formatter cannot
     * parse instead of returning null.
     */
    var asTimestamp: Date?
        @Throws(ParseException::class)
        get() = value?.let { FORM_FIELD_TIMESTAMP_FORMATTER.parse(it) }
        set(value) {
            this.value = value?.let { FORM_FIELD_TIMESTAMP_FORMATTER.format(it) }
        }

    /**
     * Non-numeric text such as "12a" yields null rather than an exception.
     */
    var asInt: Int?
        get() = value?.toIntOrNull()
        set(value) {
            this.value = value?.toString()
        }

    var asDouble: Double?
        get() = value?.toDoubleOrNull()
        set(value) {
            this.value = value?.toString()
        }
}
