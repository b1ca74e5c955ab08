/*
 * A ProductScreenRepository that holds a ScanGoApi and a ScanGoDraneVanInfoPersistence, both
 * injected.
 */
package com.selsalix.repository_scan_and_go.product_screen

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenRepository
import javax.inject.Inject
import persistence.calsalio.product_bucket.ScanGoDraneVanInfoPersistence
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi

/**
 * The class body declares no members beyond the two constructor properties.
 */
class ProductScreenRepositoryImpl @Inject constructor(
    val api: ScanGoApi,
    val persistence: ScanGoDraneVanInfoPersistence
): ProductScreenRepository {
}
