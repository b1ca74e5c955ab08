/*
 * Contract exposing the stored account, the cached profile and the unread-notification count as
 * read-write properties.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.account

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

interface AccountPersistence {
    var account: AccountDB
    var cachedProfile: Profile?
    var unreadNotificationsCount: Int
}
