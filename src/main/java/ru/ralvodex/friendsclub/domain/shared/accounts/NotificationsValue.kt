/*
 * Returns the notifications Lce state; the !! throws NullPointerException when notificationsState
 * is null, so it must follow a NotificationsPresent filter.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification

class NotificationsValue : Function1<ModelSharedAccountImpl.State, LceStateGeneric<List<INotification>, Throwable>>
{
    override fun invoke(it: ModelSharedAccountImpl.State): LceStateGeneric<List<INotification>, Throwable> {
        return it.notificationsState!!
    }
}
