package com.selsalix.domain_scan_and_go.product_bucket

import java.util.ArrayList

/**
 * Equality and hash include items, so mutating the list changes both.
 */
data class CloneBucket(
    val bucketId : Long,
    val items : ArrayList<Any>
)
