/*
 * Sealed root for this screen's actions; subclasses must live in this package.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

sealed class ScreenAction
