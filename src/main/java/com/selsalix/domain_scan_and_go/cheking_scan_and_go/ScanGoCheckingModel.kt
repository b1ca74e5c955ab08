package com.selsalix.domain_scan_and_go.cheking_scan_and_go

/**
 * Declares no members, so the Scan & Go flag methods exist only on ScanGoCheckingModelImpl.
 */
interface ScanGoCheckingModel
