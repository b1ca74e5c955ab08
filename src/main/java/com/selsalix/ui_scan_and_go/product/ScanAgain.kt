/*
 * Stateless ScreenActions case with no data; every use shares one instance.
 */
package com.selsalix.ui_scan_and_go.product

object ScanAgain : ScreenActions()
