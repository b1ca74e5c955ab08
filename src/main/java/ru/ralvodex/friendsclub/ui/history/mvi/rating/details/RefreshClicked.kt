/*
 * Data-free action for a refresh request; one shared instance serves every emission.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

object RefreshClicked : ScreenAction()
