/*
 * A payload-free action that toRefreshStarted creates for each Unit event.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

internal class RefreshStarted : ScreenAction()
