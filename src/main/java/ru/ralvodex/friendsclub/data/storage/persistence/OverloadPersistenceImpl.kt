package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay

import javax.inject.Inject

class OverloadPersistenceImpl @Inject constructor() : OverloadPersistence {
    /**
     * Starts as true, so the first subscriber receives true before any update.
     */
    val overloadRelay = BehaviorRelay.createDefault(true)
    val overloadState = overloadRelay
}
