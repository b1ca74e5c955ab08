package com.selsalix.ui_scan_and_go.step_one.list

/**
 * The scan-more row's click.
 */
interface FirstStepScanMoreListener {
    fun onScanMoreClick()
}
