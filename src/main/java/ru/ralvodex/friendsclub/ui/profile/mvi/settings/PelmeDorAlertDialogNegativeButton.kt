/*
 * Stateless screen action; every use points at one object.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.settings

object PelmeDorAlertDialogNegativeButton : ScreenAction()
