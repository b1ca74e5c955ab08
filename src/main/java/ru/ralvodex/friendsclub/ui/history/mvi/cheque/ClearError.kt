/*
 * Data-free singleton action, so every dispatch shares one instance.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

object ClearError : ScreenAction()
