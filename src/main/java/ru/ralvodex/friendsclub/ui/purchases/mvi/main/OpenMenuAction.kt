/*
 * A ScreenAction with no data; as a plain class, two separately created instances never compare
 * equal.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

class OpenMenuAction : ScreenAction()
