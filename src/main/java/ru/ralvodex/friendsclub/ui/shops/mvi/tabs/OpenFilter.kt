/*
 * Action asking the presenter to push the shops filter route.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.tabs

object OpenFilter : ScreenAction()
