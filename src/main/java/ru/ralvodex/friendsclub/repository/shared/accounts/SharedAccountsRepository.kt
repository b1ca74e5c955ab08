package ru.ralvodex.friendsclub.repository.shared.accounts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationSendResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMemberNM
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification

/**
 * The shared account of the user: its members, the invitations into it and the notifications
 * about them. Notifications are kept in the database, so their read marks stay on the device.
 */
interface SharedAccountsRepository {
    fun sendInvite(phone: String, card: String): Single<InvitationSendResponseNM>
    fun acceptInvitation(id: String, code: String): Completable
    fun fetchMembers(): Single<List<SharedAccountMemberNM>>
    /**
     * An invitation without an id comes as null.
     */
    fun getOutgoingInvitations(): Single<List<InvitationModel?>>
    fun getIncomingInvitations(): Single<List<InvitationModel?>>
    fun getInvitation(id: String): Single<InvitationModel>
    fun setViewChecks(show: Boolean): Completable
    fun checkLimits(): Completable
    fun checkInviteeLimits(phone: String, card: String): Completable
    fun removeAccount(): Completable

    /**
     * The kept account; before the first load, an account with the all-zero id.
     */
    fun getSharedAccount(): AccountDB

    /**
     * Loads the account from the server and keeps it.
     */
    fun getAccount(): Single<AccountDB>

    /**
     * Loads the notifications, keeps them and emits the kept list, unread first, newest first.
     */
    fun getNotifications(): Single<List<INotification?>>

    /**
     * Completes at once; the notification goes (from the device, then from the server) only once
     * the undo time has passed, unless [cancelPendingCompletion] comes first.
     */
    fun removeNotification(id: String): Completable
    fun cancelPendingCompletion()
    fun markNotificationRead(id: String): Completable
    fun markNotificationsAsRead(): Completable
    fun getUnreadNotificationsCount(): Observable<Int>
}
