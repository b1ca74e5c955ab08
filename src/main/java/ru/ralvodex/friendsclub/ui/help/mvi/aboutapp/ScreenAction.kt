/*
 * Sealed root of the screen's actions, so the reducer's when needs no else branch.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

sealed class ScreenAction
