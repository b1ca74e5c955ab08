/*
 * Sealed root of every action the shops map screen can receive.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

sealed class ScreenAction
