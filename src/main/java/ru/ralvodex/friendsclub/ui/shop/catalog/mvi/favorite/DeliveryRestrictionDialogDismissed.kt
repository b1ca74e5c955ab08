/*
 * A ScreenAction object with no properties, and only one instance ever exists.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object DeliveryRestrictionDialogDismissed : ScreenAction()
