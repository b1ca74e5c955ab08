/*
 * ScreenAction object with no fields; there is exactly one instance of it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object GotoPurchaseList : ScreenAction()
