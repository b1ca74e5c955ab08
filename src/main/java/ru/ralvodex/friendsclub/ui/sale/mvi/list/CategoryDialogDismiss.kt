/*
 * Argument-free screen action, one shared object used for every dismissal.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list

object CategoryDialogDismiss : ScreenAction()
