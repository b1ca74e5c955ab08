/*
 * Pairs a dependant field id and a parent field id with an operation and a comparison value.
 */
package com.galnedex.wallet.domain.forms

data class VisibilityCheck(
    val dependantFieldId: Int,
    val parentFieldId: Int,
    val operation: VisibilityCheckOperation,
    val value: String
)
