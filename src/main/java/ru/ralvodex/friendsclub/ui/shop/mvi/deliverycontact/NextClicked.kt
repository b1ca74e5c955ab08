/*
 * Action with no payload; being an object, every dispatch shares one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

internal object NextClicked : Action()
