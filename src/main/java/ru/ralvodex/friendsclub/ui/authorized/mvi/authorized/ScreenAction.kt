package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

/**
 * The sealed root of the actions declared in this package, so a when expression over it can be
 * exhaustive.
 */
sealed class ScreenAction
