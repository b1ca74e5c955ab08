/*
 * Attach is a single shared ScreenAction instance that carries no data.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

object Attach: ScreenAction()
