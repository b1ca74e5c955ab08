/*
 * Stateless singleton screen action for a tap on the info card.
 */
package com.selsalix.ui_scan_and_go.product

internal object InfoCardClick : ScreenActions()
