/*
 * Singleton ScreenAction without fields; all uses share its one instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object GotoShops : ScreenAction()
