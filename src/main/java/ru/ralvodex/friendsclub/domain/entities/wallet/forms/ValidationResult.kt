/*
 * Holds a form field's validation outcome; errorMessage may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class ValidationResult(
    val isValid: Boolean,
    val isRequired: Boolean,
    val errorMessage: String?
)
