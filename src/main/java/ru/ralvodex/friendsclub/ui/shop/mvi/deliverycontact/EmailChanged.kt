/*
 * Action subtype that carries one email string as its payload.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

internal data class EmailChanged(val email: String) : Action()
