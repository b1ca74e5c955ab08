/*
 * Shares one Boolean flag through a BehaviorRelay that starts at false, so every subscriber gets a
 * value immediately.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject

class DeliveryInitialRequestPersistenceImpl
@Inject constructor(): DeliveryInitialRequestPersistence {
    val requestRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

}
