package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

/**
 * Payload-free Action singleton that a when branch can match directly as an object.
 */
object ShippingMethodDialogDismissed : Action()
