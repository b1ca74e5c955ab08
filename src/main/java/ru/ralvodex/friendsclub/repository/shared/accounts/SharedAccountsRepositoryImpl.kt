/*
 * Serves shared-account features and passes invitation, member, limit and account calls through to
 * the middleware server. Notifications go through the database: getNotifications loads the server
 * list, rewrites the stored table while keeping each row's read mark, and emits the stored rows
 * sorted. markNotificationsAsRead leaves its Completable in marking, so a later getNotifications
 * waits for it first. removeNotification schedules a delayed delete, first on the device and then
 * on the server, which cancelPendingCompletion can dispose.
 */
package ru.ralvodex.friendsclub.repository.shared.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import db.AppDatabase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.models.middleware.NotificationNM
import io.reactivex.internal.observers.EmptyCompletableObserver
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationSendResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMemberNM
import ru.ralvodex.friendsclub.data.network.models.middleware.NotificationCustomFieldsNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.domain.entities.fromMWtoLocalDateTime
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationModel
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationModelCustomFields
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationType
import ru.ralvodex.friendsclub.domain.shared.accounts.toInvitationStatus
import timber.log.Timber

class SharedAccountsRepositoryImpl @Inject constructor(private val middlewareServer: MiddlewareServer
    , val database: AppDatabase
    , private val schedulers: AppSchedulers
    , val accountPersistence: AccountPersistence) : SharedAccountsRepository {

    /**
     * Set by removeNotification on each subscription. Disposing it after its removal has finished
     * has no effect.
     */
    @JvmField
    var completionObserver: EmptyCompletableObserver? = null

    /**
     * Built once per repository. It writes custom fields to JSON when rows are stored and reads
     * them back in toNotificationModel, so both directions share one format.
     */
    val notificationFieldsAdapter: JsonAdapter<NotificationCustomFieldsNM>
            = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(NotificationCustomFieldsNM::class.java)

    val accountsOnIo = Single.fromCallable {
    }.subscribeOn(schedulers.ioScheduler)

    /**
     * Created once at construction, and every getOutgoingInvitations call maps this same server
     * Single.
     */
    @get:JvmName("outgoingInvitationsSource")
    val outgoingInvitations =
        middlewareServer
            .fetchOutgoingInvitations()

    @get:JvmName("notificationsSource")
    val notifications = middlewareServer
        .getNotifications()
        .map { notificationsNM -> notificationsNM.notifications.orEmpty() }
        .onErrorResumeNext { Single.just(emptyList<NotificationNM>()) }

    /**
     * Asks only for AWAITING_TARGET invitations. The status list is joined with commas, so with
     * one status the argument is that status alone.
     */
    @get:JvmName("incomingInvitationsSource")
    val incomingInvitations = middlewareServer
        .fetchIncomingInvitations(
            listOf(InvitationStatus.AWAITING_TARGET)
                .joinToString(separator = ",")
        )

    override fun sendInvite(phone: String, card: String): Single<InvitationSendResponseNM> =
        middlewareServer.sendInvite(phone, card)

    override fun acceptInvitation(id: String, code: String): Completable =
        middlewareServer.acceptInvitation(id, code)

    override fun fetchMembers(): Single<List<SharedAccountMemberNM>> =
        middlewareServer.fetchMembers().map { it.members.orEmpty() }

    /**
     * Entries without an id map to null and are not dropped, so the list keeps the server's length
     * and order.
     */
    override fun getOutgoingInvitations(): Single<List<InvitationModel?>> =
        outgoingInvitations.map { invitations -> invitations.map { it.toInvitationModel(incoming = false) } }

    override fun getIncomingInvitations(): Single<List<InvitationModel?>> =
        incomingInvitations.map { invitations -> invitations.map { it.toInvitationModel(incoming = true) } }

    /**
     * Fails with NoSuchElementException when the server's invitation has no id.
     */
    override fun getInvitation(id: String): Single<InvitationModel> =
        middlewareServer.fetchInvitation(id).map { it.toInvitationModel(incoming = true)!! }

    override fun setViewChecks(show: Boolean): Completable = middlewareServer.setViewChecks(show)

    override fun checkLimits(): Completable = middlewareServer.fetchSeflLimits()

    override fun checkInviteeLimits(phone: String, card: String): Completable =
        middlewareServer.checkMember(phone, card)

    override fun removeAccount(): Completable = middlewareServer.removeAccount()

    /**
     * Reads the account that getAccount last wrote to AccountPersistence, with no network call.
     */
    override fun getSharedAccount(): AccountDB = accountPersistence.account

    /**
     * A user without an account still overwrites the kept one, with a default AccountDB.
     */
    override fun getAccount(): Single<AccountDB> =
        middlewareServer.getUser().map { user ->
            (user.account?.toAccountDB() ?: AccountDB()).also { accountPersistence.account = it }
        }

    /**
     * The last marking of every notification read. A list asked after it waits for it, so the
     * read marks that the list keeps are the marked ones (the requests run side by side); a
     * failed marking fails only its own request, not the lists after it.
     */
    @Volatile
    private var marking: Completable = Completable.complete()

    /**
     * The loaded list replaces the kept one, keeping the read marks of notifications kept before.
     * When the list cannot be loaded, the kept one stays as it is.
     */
    override fun getNotifications(): Single<List<INotification?>> =
        marking.onErrorComplete().andThen(middlewareServer.getNotifications().map { it.notifications.orEmpty() })
            .map { loaded ->
                val rows = loaded.map {
                    // Each row takes its read mark from the stored row with the same id, looked up
                    // before the table is cleared. A notification missing id, receiver, type or
                    // sent throws here, before anything is cleared, and onErrorReturnItem then
                    // leaves the stored list untouched.
                    NotificationDB(
                        id = it.id!!,
                        read = database.notifications.isRead(it.id),
                        receiver = it.receiver!!,
                        type = it.type!!,
                        sent = it.sent!!,
                        custom_fields = it.custom_fields?.let { fields -> notificationFieldsAdapter.toJson(fields) } ?: ""
                    )
                }
                // Replacing the table drops notifications the server no longer sends.
                database.notifications.clear()
                database.notifications.insert(rows)
                // Whether loading worked or failed, fetchAll decides the result. It is then sorted
                // with unread first and newest first within each group; for example, unread 10:00,
                // then unread 09:00, then read 11:00.
                Unit
            }
            .onErrorReturnItem(Unit)
            .flatMap { database.notifications.fetchAll() }
            .map<List<INotification?>> { rows ->
                rows.map { it.toNotificationModel() }
                    .sortedWith(compareBy<NotificationModel> { it.read }.thenByDescending { it.at })
            }

    /**
     * Nothing is scheduled until the returned Completable is subscribed, and it completes right
     * after scheduling. Each subscription starts one more delayed removal.
     */
    override fun removeNotification(id: String): Completable = Completable.fromAction {
        val observer = EmptyCompletableObserver()
        // After the delay the row is deleted and then the server is asked. A server failure is
        // ignored so the local delete stands, and other errors are logged and swallowed. Disposing
        // during the delay skips both deletes.
        Completable.timer(NOTIFICATION_REMOVAL_DELAY_MS, TimeUnit.MILLISECONDS, schedulers.ioScheduler)
            .andThen(Completable.fromAction { database.notifications.removeSingle(id) })
            .andThen(middlewareServer.removeNofitication(id).onErrorComplete())
            .doOnError { Timber.e(it) }
            .onErrorComplete()
            .subscribeOn(schedulers.ioScheduler)
            .subscribe(observer)
        // Only the latest removal can be cancelled.
        completionObserver = observer
    }

    /**
     * Does nothing if no removal was started. Disposing during the server call stops only that
     * request.
     */
    override fun cancelPendingCompletion() {
        completionObserver?.dispose()
    }

    override fun markNotificationRead(id: String): Completable =
        Completable.fromAction { database.notifications.markRead(id) }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Because of cache(), the action runs once, on the first subscription, whether that comes from
     * the caller or from getNotifications waiting on marking. The Completable is put in marking as
     * soon as it is built, before anything subscribes.
     */
    override fun markNotificationsAsRead(): Completable = Completable.fromAction {
        // The push counter is zeroed too, because getUnreadNotificationsCount takes the larger of
        // it and the stored unread count.
        accountPersistence.unreadNotificationsCount = 0
        database.notifications.markAllRead()
    }
        .subscribeOn(schedulers.ioScheduler)
        .cache()
        .also { marking = it }

    /**
     * The larger of the kept counter (from pushes) and the unread notifications kept.
     */
    override fun getUnreadNotificationsCount(): Observable<Int> = Observable.fromCallable {
        // For example, a counter of 3 and 1 unread row give 3. Emits one value per subscription.
        maxOf(accountPersistence.unreadNotificationsCount, database.notifications.fetchUnreadCount())
    }.subscribeOn(schedulers.ioScheduler)

    /**
     * A null id gives null, a null at is parsed as an empty string, and markText is always empty.
     */
    private fun InvitationNM.toInvitationModel(incoming: Boolean): InvitationModel? =
        id?.let {
            InvitationModel(
                id = it,
                at = at.orEmpty().fromMWtoLocalDateTime(),
                status = status.toInvitationStatus(),
                target = target,
                incoming = incoming,
                markText = ""
            )
        }

    /**
     * Only the stored value 1 counts as read; an unknown type becomes UNKNOWN.
     */
    private fun NotificationDB.toNotificationModel(): NotificationModel {
        // The match is on the exact enum name, so a type that differs only in letter case becomes
        // UNKNOWN.
        val notificationType = NotificationType.values().firstOrNull { it.name == type } ?: NotificationType.UNKNOWN
        // An empty stored value is parsed as an empty JSON object, and a null result becomes an
        // empty map below.
        val fields = notificationFieldsAdapter.fromJson(custom_fields.ifEmpty { "{}" })
        return NotificationModel(
            id,
            receiver,
            sent.fromMWtoLocalDateTime(),
            read == 1,
            notificationType,
            NotificationModelCustomFields(fields?.pairs ?: emptyMap())
        )
    }

    companion object {
        /**
         * As long as the undo snackbar of the notification center shows (Snackbar.LENGTH_LONG).
         */
        const val NOTIFICATION_REMOVAL_DELAY_MS = 2750L
    }
}
