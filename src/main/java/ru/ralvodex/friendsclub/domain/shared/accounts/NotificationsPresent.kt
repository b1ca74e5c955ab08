/*
 * Checks whether the state currently holds a notificationsState value.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class NotificationsPresent : Function1<ModelSharedAccountImpl.State, Boolean>
{
    override fun invoke(it: ModelSharedAccountImpl.State): Boolean {
        return it.notificationsState != null
    }
}
