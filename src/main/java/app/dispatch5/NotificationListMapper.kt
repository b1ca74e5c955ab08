/*
 * Does one of two jobs chosen by kind. With kind 0 it turns a list of database notification rows
 * into NotificationModel values sorted with SortComparator(4). With any other kind it treats its
 * input as an InvitationResult and returns observableToLceState applied to
 * sharedAccounts.loadAccount(false). sharedAccounts supplies the custom-field JSON adapter in the
 * first branch and the account loading in the second. Input and output are typed Any, so the
 * caller must pass the type that matches kind or a ClassCastException is thrown.
 */
package app.dispatch5

import ru.ralvodex.friendsclub.data.network.models.middleware.NotificationCustomFieldsNM
import ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.entities.fromMWtoLocalDateTime
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationResult
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationModel
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationModelCustomFields
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationType
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl
import app.router.actions.SortComparator

class NotificationListMapper(
    @JvmField val sharedAccounts: ModelSharedAccountImpl,
    // Selects whether notifications are mapped or an invitation result is handled.
    @JvmField val kind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val listNotificationsDb = p1 as List<NotificationDB>
                listNotificationsDb.map { db ->
                    val id = db.id
                    // Only exactly 1 counts as read, so 0, 2 or any other stored value maps to
                    // false.
                    val read = db.read == 1
                    val receiver = db.receiver
                    // valueOf is case-sensitive, and any type string not in the enum becomes
                    // UNKNOWN instead of failing the whole list.
                    val type = try {
                        NotificationType.valueOf(db.type)
                    } catch (e: IllegalArgumentException) {
                        NotificationType.UNKNOWN
                    }
                    val sent = db.sent.fromMWtoLocalDateTime()
                    // The adapter is reached by casting the repository to
                    // SharedAccountsRepositoryImpl, so any other repository type throws here, and
                    // a null parse result gives an empty custom-field map.
                    val customFields = (sharedAccounts.repository as SharedAccountsRepositoryImpl).notificationFieldsAdapter
                        .fromJson(db.custom_fields) as NotificationCustomFieldsNM?
                    NotificationModel(id, receiver, sent, read, type, NotificationModelCustomFields(customFields?.pairs ?: emptyMap()))
                }.sortedWith(SortComparator(4))
            }
            else -> {
                // Every kind other than 0 lands here, so the input must be an InvitationResult.
                val invitationResult = p1 as InvitationResult
                sharedAccounts.loadAccount(false).observableToLceState(
                    TaggedDispatchFunction(invitationResult, 0) as (LceState<*>) -> Any
                )
            }
        }
    }
}
