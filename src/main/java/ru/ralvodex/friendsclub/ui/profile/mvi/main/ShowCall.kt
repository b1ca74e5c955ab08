/*
 * Singleton ScreenAction without data, so all dispatches share one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowCall : ScreenAction()
