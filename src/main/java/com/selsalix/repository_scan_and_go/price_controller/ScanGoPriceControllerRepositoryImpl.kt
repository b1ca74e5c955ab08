package com.selsalix.repository_scan_and_go.price_controller

import com.selsalix.domain_scan_and_go.price_controller.FendeMexPriceControllerRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi

/**
 * Built by its generated factory, which passes the ScanGoApi resolved from the requesting scope.
 */
class ScanGoPriceControllerRepositoryImpl @Inject constructor(
    val api: ScanGoApi
): FendeMexPriceControllerRepository{

}
