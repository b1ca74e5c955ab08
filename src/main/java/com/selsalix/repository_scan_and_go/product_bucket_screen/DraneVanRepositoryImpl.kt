/*
 * Implements DraneVanRepository over ScanGoApi. toCloneBucket turns a CloneBucketNM network answer
 * into a domain CloneBucket, carrying the bucket id over and converting each item with
 * toDraneVanItem.
 */
package com.selsalix.repository_scan_and_go.product_bucket_screen

import com.selsalix.domain_scan_and_go.product_bucket.CloneBucket
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi
import ru.ralvodex.friendsclub.data.network.models.sag_items.CloneBucketNM
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toDraneVanItem

/**
 * Toothpick fills api through DraneVanRepositoryImpl__Factory. An empty items list maps to a
 * CloneBucket with no items.
 */
class DraneVanRepositoryImpl @Inject constructor(
    val api: ScanGoApi
): DraneVanRepository {

    /**
     * The new bucket keeps the items of the old one, mapped one for one.
     */
    fun toCloneBucket(response: CloneBucketNM): CloneBucket =
        CloneBucket(response.bucketId, response.items.map { it.toDraneVanItem() })
}
