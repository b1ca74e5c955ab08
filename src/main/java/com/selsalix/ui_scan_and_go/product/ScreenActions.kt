/*
 * Sealed base extended by ScanAgain and ScanOrGoToBucket, so when-expressions over it can be
 * exhaustive.
 */
package com.selsalix.ui_scan_and_go.product

sealed class ScreenActions
