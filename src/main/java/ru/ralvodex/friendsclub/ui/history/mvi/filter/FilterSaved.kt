/*
 * Action sent when the filter save reports content; it triggers a reset and back navigation.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

internal class FilterSaved : ScreenAction()
