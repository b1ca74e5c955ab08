/*
 * Keeps shown and pending story strings in memory only; nothing is written to storage.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

class ShownStoriesPersistenceImpl @Inject constructor() : ShownStoriesPersistence{
    var shownStories = ArrayList<String>()

    val pendingStories = ArrayList<String>()
}
