/*
 * Sealed base for form fields; isRequired and validationResult can change after construction.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

sealed class FormField(
    open val id: Int,
    open val groupId: Int?,
    open var isRequired: Boolean = true,
    open val value: String? = null,
    open var validationResult: ValidationResult? = null
)
