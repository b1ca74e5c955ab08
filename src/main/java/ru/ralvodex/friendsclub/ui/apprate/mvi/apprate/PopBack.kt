/*
 * Action that asks the presenter to navigate back through the router.
 */
package ru.ralvodex.friendsclub.ui.apprate.mvi.apprate

object PopBack : ScreenAction()
