/*
 * Stateless singleton screen action for lowering the product's count in the bucket.
 */
package com.selsalix.ui_scan_and_go.product

internal object DecrementProductFromBucket : ScreenActions()
