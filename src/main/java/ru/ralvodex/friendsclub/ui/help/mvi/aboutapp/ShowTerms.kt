/*
 * Action emitted when the terms row is tapped, leading to its page.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.aboutapp

object ShowTerms : ScreenAction()
