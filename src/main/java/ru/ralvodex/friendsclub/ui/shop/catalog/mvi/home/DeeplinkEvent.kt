/*
 * Public ScreenAction whose deeplink is restricted by type to Deeplink.OnlineShop.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.Deeplink

data class DeeplinkEvent(
  val deeplink: Deeplink.OnlineShop
) : ScreenAction()
