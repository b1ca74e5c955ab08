/*
 * Links a dependant field to a parent field through an operation checked against value.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet.forms

data class VisibilityCheck(
    val dependantFieldId: Int,
    val parentFieldId: Int,
    val operation: VisibilityCheckOperation,
    val value: String
)
