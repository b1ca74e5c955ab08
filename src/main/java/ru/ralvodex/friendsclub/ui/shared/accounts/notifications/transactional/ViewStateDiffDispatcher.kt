/*
 * Holds one mutable, nullable controller reference, null until assigned.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional

class ViewStateDiffDispatcher {
  var controller: TransactionalNotificationController? = null
}
