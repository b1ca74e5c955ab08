/*
 * Implements the member-less DeliveryInitialRequestRepository, receiving a
 * DeliveryInitialRequestPersistence through its injected constructor as a public property.
 */
package ru.ralvodex.friendsclub.repository.shop

import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.persistence.DeliveryInitialRequestPersistence

class DeliveryInitialRequestRepositoryImpl
@Inject constructor(
        val deliveryInitialRequestPersistence: DeliveryInitialRequestPersistence
) : DeliveryInitialRequestRepository {
}
