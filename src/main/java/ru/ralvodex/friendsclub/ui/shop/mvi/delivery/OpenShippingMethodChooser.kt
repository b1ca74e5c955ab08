package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

/**
 * Singleton Action with no fields, so an identity comparison is enough to match it.
 */
object OpenShippingMethodChooser: Action()
