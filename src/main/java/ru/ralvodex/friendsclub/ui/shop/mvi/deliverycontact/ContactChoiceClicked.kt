/*
 * The private constructor makes the companion's instance the only object of this action.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

internal class ContactChoiceClicked private constructor() : Action() {
    companion object {
        val instance = ContactChoiceClicked()
    }
}
