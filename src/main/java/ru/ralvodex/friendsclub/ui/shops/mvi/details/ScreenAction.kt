package ru.ralvodex.friendsclub.ui.shops.mvi.details

/**
 * User actions on the shop details screen
 */
sealed class ScreenAction
