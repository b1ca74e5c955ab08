/*
 * A ScreenAction object with no fields; it exists as a single instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object GotoYanta : ScreenAction()
