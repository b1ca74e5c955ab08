package ru.ralvodex.friendsclub.repository.shared.accounts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import db.AppDatabase
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.models.middleware.NotificationNM
import io.reactivex.internal.observers.EmptyCompletableObserver
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.middleware.NotificationCustomFieldsNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus

class SharedAccountsRepositoryImpl @Inject constructor(private val middlewareServer: MiddlewareServer
    , val database: AppDatabase
    , private val schedulers: AppSchedulers
    , val accountPersistence: AccountPersistence) : SharedAccountsRepository {

    var completionObserver: EmptyCompletableObserver? = null

    /**
     * KotlinJsonAdapterFactory lets the adapter honour Kotlin nullability and default parameter
     * values of NotificationCustomFieldsNM. One adapter is built per repository instance.
     */
    val notificationFieldsAdapter: JsonAdapter<NotificationCustomFieldsNM>
            = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(NotificationCustomFieldsNM::class.java)

    val accountsOnIo = Single.fromCallable {
    }.subscribeOn(schedulers.ioScheduler)

    val outgoingInvitations =
        middlewareServer
            .fetchOutgoingInvitations()

    /**
     * Any error becomes an empty list, so subscribers cannot tell a failed request from having no
     * notifications.
     */
    val notifications = middlewareServer
        .getNotifications()
        .map { notificationsNM -> notificationsNM.notifications.orEmpty() }
        .onErrorResumeNext { Single.just(emptyList<NotificationNM>()) }

    val incomingInvitations = middlewareServer
        .fetchIncomingInvitations(
            listOf(InvitationStatus.AWAITING_TARGET)
                .joinToString(separator = ",")
        )
}
