/*
 * Forwards each scan-more click to onScanMoreClick, and gives the keyed base one fixed key shared
 * by every instance.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners

import com.selsalix.ui_scan_and_go.step_one.list.FirstStepScanMoreListener
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedListener

class KeyedClickListener(val scanMoreClickListener: FirstStepScanMoreListener) : KeyedListener<Any>("ID_SCAN_MORE_VIEW", scanMoreClickListener) {

    fun emitClick() = scanMoreClickListener.onScanMoreClick()
}
