/*
 * Holds stories in an untyped, insertion-ordered map kept only in memory.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

class StoriesInMemoryPersistenceImpl @Inject constructor() : StoriesInMemoryPersistence {

    val stories = LinkedHashMap<Any, Any>()
}
