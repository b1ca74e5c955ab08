/*
 * Singleton action with no fields, distinct from ViewState's isExitDialogVisible flag.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ShowExitDialog : ScreenAction()
