/*
 * A stateless action with no payload, so one shared object serves every request.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

object ShowClearDialog : Action()
