/*
 * Action that asks the presenter to push the card's "more" route.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

object PushMore : ScreenAction()
