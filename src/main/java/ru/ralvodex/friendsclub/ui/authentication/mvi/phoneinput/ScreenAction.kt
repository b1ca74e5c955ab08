/*
 * Sealed base class for the screen's actions, which lets when over them be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput

sealed class ScreenAction
