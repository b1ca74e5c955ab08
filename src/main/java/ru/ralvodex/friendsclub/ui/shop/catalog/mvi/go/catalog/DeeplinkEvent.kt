/*
 * Screen action wrapping a Deeplink.GoShop, so only that deeplink type can be carried.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import ru.ralvodex.friendsclub.domain.entities.Deeplink

data class DeeplinkEvent(val deeplink: Deeplink.GoShop) : ScreenAction()
