/*
 * Singleton ScreenAction with no fields; every use refers to one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object AttachCard : ScreenAction()
