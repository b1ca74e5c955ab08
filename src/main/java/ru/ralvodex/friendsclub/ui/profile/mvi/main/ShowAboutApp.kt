/*
 * Payload-free singleton action, so equality is simply identity with ShowAboutApp.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowAboutApp : ScreenAction()
