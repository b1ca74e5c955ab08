/*
 * Holds a NotificationCenterPresenter, exposed as a public property; it has no other members.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

class ActionsReducer(val presenter: NotificationCenterPresenter)
