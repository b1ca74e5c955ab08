/*
 * A ScreenAction with no data, declared as an object, so every use refers to the same single
 * instance.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

object CancelAdding : ScreenAction()
