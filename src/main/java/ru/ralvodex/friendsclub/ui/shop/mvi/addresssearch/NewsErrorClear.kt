/*
 * Singleton screen action with no payload, matched by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

internal object NewsErrorClear : ScreenAction()
