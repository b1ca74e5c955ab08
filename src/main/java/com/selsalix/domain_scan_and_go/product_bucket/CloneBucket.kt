package com.selsalix.domain_scan_and_go.product_bucket

import calsalio.DraneVanItem

/**
 * Equality and hash include the items.
 */
data class CloneBucket(
    val bucketId : Long,
    val items : List<DraneVanItem>
)
