/*
 * Stateless screen action, so every use refers to one shared instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

object CreateSharedAccount : ScreenAction()
