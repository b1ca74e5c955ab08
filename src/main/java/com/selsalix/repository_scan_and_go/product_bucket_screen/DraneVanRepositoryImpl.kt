package com.selsalix.repository_scan_and_go.product_bucket_screen

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi

/**
 * Created by its factory with the scope's ScanGoApi instance.
 */
class DraneVanRepositoryImpl @Inject constructor(
    val api: ScanGoApi
): DraneVanRepository {


}
