/*
 * Singleton action, so every use refers to the same instance.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main

object Save : ScreenAction()
