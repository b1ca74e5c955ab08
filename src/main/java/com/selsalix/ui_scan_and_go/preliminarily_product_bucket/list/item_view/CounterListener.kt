package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

/**
 * Marker interface with no members; implementing it adds only the type.
 */
interface CounterListener
