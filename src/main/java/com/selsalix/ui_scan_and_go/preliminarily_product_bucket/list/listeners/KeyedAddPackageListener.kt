/*
 * Forwards package check changes to onPackageChecked, and hands the listener to the keyed-listener
 * base under one fixed key.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners

import com.selsalix.ui_scan_and_go.step_one.list.FirstStepAddPackageListener
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener

class KeyedAddPackageListener(val addPackageListener: FirstStepAddPackageListener) : KeyedListener<Any>("key", addPackageListener) {

    fun emitCheck(isChecked: Boolean) = addPackageListener.onPackageChecked(isChecked)
}
