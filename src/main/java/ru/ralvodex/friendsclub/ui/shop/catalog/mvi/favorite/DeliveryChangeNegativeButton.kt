/*
 * A ScreenAction object without fields, so all dispatches reuse this one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object DeliveryChangeNegativeButton : ScreenAction()
