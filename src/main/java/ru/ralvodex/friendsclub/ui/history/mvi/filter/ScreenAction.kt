/*
 * The base type of every action that this screen's mappers produce.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

sealed class ScreenAction
