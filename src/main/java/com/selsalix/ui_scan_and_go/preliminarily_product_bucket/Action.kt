/*
 * Sealed root of this screen's action types; the objects and data classes in this package extend
 * it, so a when over Action can be checked for exhaustiveness.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket

sealed class Action
