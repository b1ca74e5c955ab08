/*
 * Payload-free singleton Action, so equality is identity of one object.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

object NewsErrorClear : Action()
