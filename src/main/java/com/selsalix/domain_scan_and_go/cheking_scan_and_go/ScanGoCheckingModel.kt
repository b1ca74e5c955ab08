package com.selsalix.domain_scan_and_go.cheking_scan_and_go

import io.reactivex.Observable

/**
 * Whether the scanner runs in Scan & Go mode or as the price checker.
 */
interface ScanGoCheckingModel {

    fun observeFendeMex(): Observable<Boolean>

    fun setFendeMex(value: Boolean)
}
