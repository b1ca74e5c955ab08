/*
 * Screen action carrying one flag, which is false when omitted.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

internal data class SaveAddressIsEnabled(val isEnabled: Boolean = false) : ScreenAction()
