/*
 * Holds a late-set controller; reading it before assignment throws an exception.
 */
package com.selsalix.ui_scan_and_go.product

class ViewStateDiffDispatcher {
    lateinit var screenController: ProductScreenController
}
