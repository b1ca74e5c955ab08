/*
 * Holds a nullable NotificationCenterController that stays null until a caller assigns it.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

class ViewStateDiffDispatcher {
  var controller: NotificationCenterController? = null
}
