/*
 * Pairs a payMethod string with an isEnabled Boolean flag; equality compares both values.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.payment

data class MethodNM(
        val isEnabled: Boolean,
        val payMethod: String
)
