/*
 * The sealed root of this screen's actions. All its subclasses must be declared in this package
 * and module.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

sealed class ScreenAction
