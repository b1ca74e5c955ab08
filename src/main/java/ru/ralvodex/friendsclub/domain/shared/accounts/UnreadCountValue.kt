/*
 * Unwraps the unread count and throws NullPointerException unless UnreadCountPresent passed first.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

class UnreadCountValue : Function1<ModelSharedAccountImpl.State, Int> {

    override fun invoke(it: ModelSharedAccountImpl.State) =
        it.unreadNotificationCount!!
}
