package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

/**
 * Sealed, so a when over actions can be exhaustive.
 */
sealed class ScreenAction
