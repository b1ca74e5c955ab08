/*
 * Single-instance action: reach it through instance and compare it by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

internal class ContactDialogClosed private constructor() : Action() {
    companion object {
        val instance = ContactDialogClosed()
    }
}
