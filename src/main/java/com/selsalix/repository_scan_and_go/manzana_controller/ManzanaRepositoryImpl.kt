/*
 * Implements ManzanaControllerRepository around a constructor-injected ScanGoApi, which
 * ManzanaRepositoryImpl__Factory resolves from the Toothpick scope.
 */
package com.selsalix.repository_scan_and_go.manzana_controller

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi

class ManzanaRepositoryImpl @Inject constructor(
    val api: ScanGoApi
) : ManzanaControllerRepository {

}
