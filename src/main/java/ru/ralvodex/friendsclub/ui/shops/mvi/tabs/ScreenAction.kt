/*
 * Sealed root of every action the map tabs presenter reduces.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

sealed class ScreenAction
