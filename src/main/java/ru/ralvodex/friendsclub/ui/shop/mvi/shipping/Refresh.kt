/*
 * Payload-free singleton Action; every dispatch shares the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

object Refresh : Action()
