/*
 * Singleton action for retrying the last page, with no payload.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

object LastPageRetryClicked : ScreenAction()
