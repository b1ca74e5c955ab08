package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

/**
 * Sealed and internal, so a when over actions in this module can be exhaustive.
 */
internal sealed class ScreenAction
