/*
 * Singleton screen action with no fields, shared across dispatches.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

internal object SaveAddress : ScreenAction()
