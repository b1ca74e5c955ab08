/*
 * Screen action with no data, shared as one instance, for a back press.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

object BackPressed : ScreenAction()
