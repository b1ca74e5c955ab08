/*
 * Holds one token in memory only: null until saveToken runs, then the latest value.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import javax.inject.Inject

class TempTokenPersistenceImpl @Inject constructor() : TempTokenPersistence {

    var token: String? = null

    fun saveToken(token: String) {
        this.token = token
    }
}
