/*
 * Holds a DraneVanScreenPresenter as a public read-only property and declares no other members.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

class ActionsReducer(val presenter: DraneVanScreenPresenter)
