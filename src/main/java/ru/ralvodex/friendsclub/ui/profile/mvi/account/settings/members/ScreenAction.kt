/*
 * Sealed root type for members screen actions, such as UpdateMembers.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

sealed class ScreenAction
