package ru.ralvodex.friendsclub.ui.card.mvi.yanta

/**
 * An object representing every event that can originate from the UI.
 */
sealed class ScreenActions
