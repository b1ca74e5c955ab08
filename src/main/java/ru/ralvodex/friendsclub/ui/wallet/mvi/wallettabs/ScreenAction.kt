/*
 * Sealed base type for every action the wallet-tab reducer handles.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

sealed class ScreenAction
