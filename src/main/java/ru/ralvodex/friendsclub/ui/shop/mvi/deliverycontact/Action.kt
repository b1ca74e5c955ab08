/*
 * Sealed root type that every delivery-contact action class here extends.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

sealed class Action
