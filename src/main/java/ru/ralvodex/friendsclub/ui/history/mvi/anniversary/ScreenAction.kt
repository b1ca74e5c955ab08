/*
 * Sealed root of all screen actions, so reduce's when stays exhaustive.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

sealed class ScreenAction
