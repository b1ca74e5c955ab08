/*
 * Action emitted when the view's refresh is clicked; schedules an offline history fetch.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

object RefreshClicked : ScreenAction()
