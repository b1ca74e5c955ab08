/*
 * Sealed base of screen actions, letting a when over them be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

sealed class ScreenAction
