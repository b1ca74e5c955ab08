/*
 * Holds the product screen presenter but declares no reducing logic.
 */
package com.selsalix.ui_scan_and_go.product

class ActionsReducer(
    private val presenter: ProductScreenPresenter,
) {
}
