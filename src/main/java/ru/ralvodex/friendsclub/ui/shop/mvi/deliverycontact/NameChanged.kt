/*
 * Action subtype that carries one name string as its payload.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

internal data class NameChanged(val name: String) : Action()
