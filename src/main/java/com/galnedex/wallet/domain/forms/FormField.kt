package com.galnedex.wallet.domain.forms

/**
 * Base model for field of form
 *
 * @property id id of field
 * @property groupId id of group in which field is located
 * @property isRequired defines if field value is required
 * @property isVisible defines if field is visible
 * @property value last value of field
 * @property initialValue initial value of field, compared with [value] by [hasChanged]
 * @property validationResult result of field validation
 */
sealed class FormField(
    open val id: Int,
    open val groupId: Int?,
    open var isRequired: Boolean = true,
    var isVisible: Boolean = true,
    var value: String? = null,
    var initialValue: String? = null,
    var validationResult: ValidationResult? = null
) {
    /**
     * Recomputed on every read. It is true when value differs from initialValue, including null
     * versus non-null, and false again once value is set back.
     */
    val hasChanged: Boolean
        get() = initialValue != value
}
