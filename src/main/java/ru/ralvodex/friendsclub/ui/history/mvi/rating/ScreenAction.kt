/*
 * Sealed root of every action the product rating reducer handles.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

sealed class ScreenAction
