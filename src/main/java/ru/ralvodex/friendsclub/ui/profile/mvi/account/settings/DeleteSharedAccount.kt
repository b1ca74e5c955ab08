/*
 * Stateless singleton screen action, so every reference is the same instance.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

object DeleteSharedAccount : ScreenAction()
