/*
 * Stateless singleton screen action for handling a back press.
 */
package com.selsalix.ui_scan_and_go.product

internal object OnBackPressed : ScreenActions()
