package com.galnedex.wallet.domain.forms

enum class VisibilityCheckOperation (val check: (FormField, String) -> Boolean) {
    /**
     * Exact, case-sensitive match, so any differing character makes the check return false.
     */
    Equals({ field, value -> field.value == value }),
    // Unknown operations never hide a field
    Unknown({ _, _ -> true })
    ;
}
