/*
 * Turns one input into one result, chosen by the caseIndex fixed at construction, and writes to
 * the repository's stores along the way. Case 0 turns a user into an account record, saves it to
 * accountPersistence and returns it. Case 1 replaces all stored notifications with the ones in a
 * response and returns the new list. Any other index ignores the input and returns every stored
 * notification.
 */
package app.accounts.sync

import ru.ralvodex.friendsclub.data.network.models.middleware.SharedAccountNotificationsResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.UserNM
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.data.storage.db.models.NotificationDB
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl
import ru.ralvodex.friendsclub.repository.shared.accounts.toAccountDB

class AccountSyncMapper(
    val repository: SharedAccountsRepositoryImpl, val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> return (p1 as UserNM).let {
                // A user with no account yields a default AccountDB, so the stored account is
                // overwritten even then.
                it.account?.toAccountDB() ?: AccountDB()
            }.let {
                repository.accountPersistence.let { accountPersistence ->
                    accountPersistence.account = it
                }
                it
            }
            1 -> return (p1 as SharedAccountNotificationsResponseNM).let { response ->
                repository.database.let {
                    // A null notification list maps to an empty list, which then empties the
                    // table; a missing id, receiver, type or sent throws during mapping.
                    val notifications = response.notifications?.map {
                        NotificationDB(
                            id = it.id!!,
                            read = it.run {
                                // The read flag is copied from the already stored notification, so
                                // these lookups must finish before the table is cleared below; map
                                // is eager, so they do.
                                repository.database.notifications.isRead(id!!)
                            },
                            receiver = it.receiver!!,
                            type = it.type!!,
                            sent = it.sent!!,
                            custom_fields = it.custom_fields?.let { customFields ->
                                repository.notificationFieldsAdapter.toJson(customFields)
                            } ?: ""
                        )
                    } ?: emptyList()
                    // Clearing first means notifications absent from the response do not remain
                    // after the insert.
                    it.notifications.clear()
                    it.notifications.insert(notifications)
                    notifications
                }
            }
            else -> return repository.database.notifications.fetchAll()
        }
    }
}
