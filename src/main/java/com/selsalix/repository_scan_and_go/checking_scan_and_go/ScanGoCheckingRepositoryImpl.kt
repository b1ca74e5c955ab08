package com.selsalix.repository_scan_and_go.checking_scan_and_go

import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingRepository
import javax.inject.Inject
import persistence.calsalio.scan_and_go_checking.ScanGoCheckingPersistence

/**
 * The factory passes persistence by name, so rename both together.
 */
class ScanGoCheckingRepositoryImpl @Inject constructor(
    val persistence: ScanGoCheckingPersistence
) : ScanGoCheckingRepository {

}
