/*
 * Action carrying an Int index; as a data class, equal indexes compare equal.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

internal data class ContactSelected(
        val index: Int
) : Action()
