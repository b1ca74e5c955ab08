/*
 * Route filter that returns false for every string it is given.
 */
package com.selsalix.ui_scan_and_go.step_one

internal object ClearBucketRouteFilter : (String) -> Boolean {
    override fun invoke(p1: String): Boolean = false
}
