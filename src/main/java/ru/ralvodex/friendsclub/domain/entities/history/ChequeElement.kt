/*
 * Holds one cheque line as nullable strings and derives its discounted unit price and discount
 * flag.
 */
package ru.ralvodex.friendsclub.domain.entities.history

/**
 * Element of a cheque
 */
data class ChequeElement(
        val id: String?,

        // parent
        val chequeId: String?,

        val number: String,
        val productName: String?,
        val bonus: String?,
        val quantity: String?,
        val price: String?,
        val sum: String?,

        val discountedSumm: String?,

        val code1C: String?,

        val evaluation: Int?,

        // can be rated by user
        val canBeRated: Boolean?
) {
    /**
     * E.g. discountedSumm "150" and quantity "3" give 50.0; an absent, unparsable or zero quantity
     * gives null.
     */
    fun discountedPrice(): Double? {
        val q = quantity?.toDoubleOrNull() ?: return null
        if (q == .0) return null
        // A missing discounted total counts as 0.0, so the price becomes zero, not null.
        val ds = discountedSumm?.toDoubleOrNull() ?: 0.0

        return ds / q
    }

    /**
     * Compares raw strings, so "100" and "100.0" differ.
     */
    fun hasDiscounted(): Boolean = sum != discountedSumm
}
