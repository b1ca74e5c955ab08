/*
 * Payload-free action object; every use refers to one instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

internal object RefreshAddressSuggest : ScreenAction()
