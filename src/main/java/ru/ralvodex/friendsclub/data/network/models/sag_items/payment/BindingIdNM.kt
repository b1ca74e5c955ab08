/*
 * Holds one non-null bindingId string; data-class equality compares only that value.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.payment

data class BindingIdNM(
    val bindingId: String
)
