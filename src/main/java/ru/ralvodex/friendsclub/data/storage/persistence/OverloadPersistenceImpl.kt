/*
 * Holds an in-memory overload flag in a BehaviorRelay that starts as true; overloadState exposes
 * that same relay, not a hidden view.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

import javax.inject.Inject

class OverloadPersistenceImpl @Inject constructor() : OverloadPersistence {
    override val overloadRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)
    override val overloadState: Observable<Boolean> = overloadRelay
}
