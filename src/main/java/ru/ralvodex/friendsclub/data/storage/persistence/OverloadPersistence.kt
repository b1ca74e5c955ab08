package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * Whether the cart screens should still show the over-limit notice.
 */
interface OverloadPersistence {

    val overloadRelay: BehaviorRelay<Boolean>

    val overloadState: Observable<Boolean>
}
