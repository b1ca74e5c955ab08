/*
 * Sealed root of every action that the help presenter's reduce handles.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

sealed class ScreenAction
