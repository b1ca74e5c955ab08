/*
 * Action with no payload, raised when the shop chooser is tapped.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

object ShopChooserClicked : Action()
