/*
 * Stateless singleton screen action for adding the shown product to the bucket.
 */
package com.selsalix.ui_scan_and_go.product

internal object AddProductToBucket : ScreenActions()
