/*
 * Sealed root of all screen actions, so a when-expression over it can be exhaustive.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

sealed class ScreenAction
