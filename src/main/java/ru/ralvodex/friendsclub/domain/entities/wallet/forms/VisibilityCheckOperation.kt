package ru.ralvodex.friendsclub.domain.entities.wallet.forms

enum class VisibilityCheckOperation(val check: (formField: FormField, value: String) -> Boolean) {
    /**
     * Checks if the field has the given value
     * */
    Equals(check = { field, value -> field.value == value }),

    /**
     * Used when there is no knowledge about the right way to check
     * */
    Unknown(check = { _, _ -> true })
}
