/*
 * Empty internal class that MembersPresenter creates and uses as its reduce receiver.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members

internal class ActionsReducer
