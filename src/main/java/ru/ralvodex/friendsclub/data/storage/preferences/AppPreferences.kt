/*
 * Exposes one read-only string and one nullable string that callers can assign.
 */
package ru.ralvodex.friendsclub.data.storage.preferences

interface AppPreferences {

    val marketPlaceLogo: String

    var marketPlaceId: String?
}
