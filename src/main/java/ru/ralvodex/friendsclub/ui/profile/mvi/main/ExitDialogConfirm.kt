/*
 * A singleton ScreenAction with no fields, compared by its single instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

object ExitDialogConfirm : ScreenAction()
