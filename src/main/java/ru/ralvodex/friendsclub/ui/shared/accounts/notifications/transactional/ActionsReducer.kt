/*
 * Holds the transactional notification presenter it is built with and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

class ActionsReducer(val presenter: TransactionalNotificationPresenter)
