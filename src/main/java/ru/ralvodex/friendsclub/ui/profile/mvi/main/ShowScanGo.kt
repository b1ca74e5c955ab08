/*
 * Singleton ScreenAction without payload, separate from the ServicesEnabledState flag
 * scanGoEnabled.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowScanGo : ScreenAction()
