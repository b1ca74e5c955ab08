/*
 * Stateless singleton action, so every dismissal uses the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

object ShippingMethodDialogDismissed : Action()
