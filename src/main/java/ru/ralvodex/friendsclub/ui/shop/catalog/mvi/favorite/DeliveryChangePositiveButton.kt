/*
 * A stateless singleton ScreenAction, and every reference points to the same object.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object DeliveryChangePositiveButton : ScreenAction()
