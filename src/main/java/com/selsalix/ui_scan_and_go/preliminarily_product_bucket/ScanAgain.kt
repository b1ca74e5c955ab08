/*
 * A stateless action with no payload, so one shared object serves every rescan.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

object ScanAgain : Action()
