/*
 * Filter used by observeUnreadNotificationsCount to skip states without an unread count.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class UnreadCountPresent : Function1<ModelSharedAccountImpl.State, Boolean> {
    override fun invoke(it: ModelSharedAccountImpl.State) = it.unreadNotificationCount != null
}
