/*
 * Action subtype that carries one phone string as its payload.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

internal data class PhoneChanged(val phone: String) : Action()
