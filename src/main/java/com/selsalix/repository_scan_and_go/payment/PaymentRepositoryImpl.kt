/*
 * Implements PaymentRepository around a constructor-injected ScanGoApi, which
 * PaymentRepositoryImpl__Factory resolves from the Toothpick scope.
 */
package com.selsalix.repository_scan_and_go.payment

import com.selsalix.domain_scan_and_go.payment.PaymentRepository
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.ScanGoApi

class PaymentRepositoryImpl @Inject constructor(
    val api: ScanGoApi
) : PaymentRepository {

}
