/*
 * A stateless action sent for each about-app click; reduce pushes the about-app route.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

object ShowAboutApp : ScreenAction()
