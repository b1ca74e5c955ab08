/*
 * Object subclass of ScreenActions, so it has exactly one instance and no fields.
 */
package com.selsalix.ui_scan_and_go.product

object ScanOrGoToBucket : ScreenActions()
