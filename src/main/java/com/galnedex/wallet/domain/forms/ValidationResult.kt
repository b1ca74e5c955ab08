/*
 * Bundles whether a value is valid, whether it is required, and an optional error message.
 */
package com.galnedex.wallet.domain.forms

data class ValidationResult(val isValid: Boolean, val isRequired: Boolean, val errorMessage: String?)
